/*
 * Custom form item that reserves the image's height and a fixed width, then draws the image
 * horizontally centred on that width.
 */
package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CenteredImageItem extends CustomItem
{
	private Image		image;
	private int			height, width;
	
	public CenteredImageItem(Image i, int maxWidth)
	{
		super(null);
		this.image = i;
		this.height = i.getHeight();
		this.width = maxWidth;
	}
	
	protected final int getMinContentHeight()
	{
		return this.height;
	}
	
	 protected final int getMinContentWidth()
	{
		 return this.width;
	}
	
	 protected final int getPrefContentHeight(int height)
	 {
		 return getMinContentHeight();
	 }
	 
	 protected final int getPrefContentWidth(int height)
	 {
		 return getMinContentWidth();
	 }
	
	 /**
	  * Centres on the stored width rather than the w passed in, so the image sits centred only
	  * when the form grants the requested width.
	  */
	 protected final void paint(Graphics g, int w, int h)
	 {
		 g.drawImage(this.image, this.width/2, 0, Graphics.TOP | Graphics.HCENTER);
	 }
}
