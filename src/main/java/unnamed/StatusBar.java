/*
 * Draws a form's title bar at a fixed size, as text centred on a filled background. The title,
 * size and colours are all fixed at construction, so nothing changes after that.
 */
package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//The title bar of a form, drawn as BaseScreen draws it.
public final class StatusBar extends CustomItem
{
	private String	title;
	private int		width, height;
	private int		textColor, backgroundColor;
	/**
	 * A small proportional font, used for every paint.
	 */
	private Font	font	= Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	public StatusBar(String title, int width, int height, int textColor, int backgroundColor)
	{
		super(null);
		this.title = title;
		this.width = width;
		this.height = height;
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
	}

	protected final int getMinContentHeight()
	{
		return this.height;
	}

	protected final int getMinContentWidth()
	{
		return this.width;
	}

	/**
	 * The preferred sizes equal the minimum sizes, so the layout asks for exactly the constructed
	 * width and height.
	 */
	protected final int getPrefContentHeight(int width)
	{
		return getMinContentHeight();
	}

	protected final int getPrefContentWidth(int height)
	{
		return getMinContentWidth();
	}

	protected final void paint(Graphics g, int w, int h)
	{
		g.setColor(this.backgroundColor);
		// Fills the whole area the item is granted, which may be larger than the constructed size.
		g.fillRect(0, 0, w, h);
		g.setColor(this.textColor);
		g.setFont(this.font);
		// Centred using the painted height h, so the text stays centred if the layout grants more
		// than the constructed height.
		g.drawString(this.title, w / 2, (h - this.font.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	}
}
