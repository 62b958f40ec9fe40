/*
 * Draws a fixed 5-pixel-high bar in one colour, whose filled length shrinks as setProgress raises
 * the progress. Each change of progress repaints the bar.
 */
package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Graphics;

//A 5 px bar that shrinks as the progress grows, as TokenDisplayScreen draws it.
public final class ProgressGauge extends CustomItem
{
	private int	color, width;
	private int	progress	= 0;

	public ProgressGauge(int color, int width)
	{
		super(null);
		this.color = color;
		this.width = width;
	}

	//0..100
	public final void setProgress(int progress)
	{
		this.progress = progress;
		repaint();
	}

	protected final int getMinContentHeight()
	{
		// A fixed height, used for both the minimum and the preferred height.
		return 5;
	}

	protected final int getMinContentWidth()
	{
		return this.width;
	}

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
		g.setColor(this.color);
		// The filled length is w × (1 − progress / 100). For example, w 100 and progress 25 fill
		// 75 px, and progress 100 fills nothing.
		g.fillRect(0, 0, (int)(w * (1 - (double)this.progress / 100)), 5);
	}
}
