/*
 * Draws the code image with the code string over it, at a size fixed at construction. Only the
 * string changes after that: setCode stores it and asks for a repaint.
 */
package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//The code image with the code centred on it, as TokenDisplayScreen draws it.
public final class CodeDisplay extends CustomItem
{
	private String	code;
	private int		width, height;
	private Image	codeImage;
	private int		color;
	/**
	 * A large bold system font, kept for all paints.
	 */
	private Font	codeFont	= Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

	public CodeDisplay(String code, int width, int height, Image codeImage, int color)
	{
		super(null);
		this.code = code;
		this.width = width;
		this.height = height;
		this.codeImage = codeImage;
		this.color = color;
	}

	public final void setCode(String code)
	{
		this.code = code;
		repaint();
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
	 * The preferred sizes equal the minimum sizes, so the layout asks for exactly the width and
	 * height given to the constructor.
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
		// Anchored at its top centre at w / 2, so the image stays centred across whatever width
		// the form grants.
		g.drawImage(this.codeImage, w / 2, 0, Graphics.TOP | Graphics.HCENTER);
		g.setColor(this.color);
		g.setFont(this.codeFont);
		// The vertical position uses the constructor's height rather than h. For example, height
		// 60 and a font 20 px high put the text's top 20 px down.
		g.drawString(this.code, w / 2, (this.height - this.codeFont.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
	}
}
