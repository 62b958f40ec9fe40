/*
 * Token screen showing a caption, a centered code image with the current code drawn over it in the
 * accent color, and a bar whose width shrinks as progress rises. startRefresh runs a ProgressTask
 * every 250 ms on a new Timer, built with the session, the sync timestamp, the digit count and the
 * period. Updates arrive through the TokenView methods: setCode and setProgress only store values,
 * and onDone triggers the repaint. Every command cancels the timer before the injected handler
 * receives it.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.vu.AppNavigator;

/**
 * 
 * Muestra pantalla de codigo token.
 * 
 */
public final class TokenDisplayScreen extends BaseScreen implements TokenView, CommandListener {

    private Timer timer = null;

    private Image codeImage;

    private ProgressTask task = null;

    private ScreenNavigator handler;

    private int progress = 0;

    private String code = "000 000";

    private int codeDigits;

    private int codePeriod;

    private Font codeFont;

    private int remainingHeight;

    public TokenDisplayScreen(final ScreenNavigator handler) {
        // A null previous screen means BaseScreen adds no back command, so all commands come from
        // the handler.
        super("Token", null);

        this.handler = handler;
        handler.addCommands(this);

        this.setCommandListener(this);

        this.codeDigits = Config.getCodeDigits();
        this.codePeriod = Config.getCodePeriod();
        this.accentColor = Config.getAccentColor();

        this.codeImage = AppNavigator.getInstance().getCodeImage();
    }

    /**
     * Needs startRefresh to have run first, because it cancels the timer that method creates.
     */
    public final void commandAction(final Command c,
            final Displayable d) {
        // Stop the timer and pass the command to the handler
        this.timer.cancel();
        // The handler receives null as the screen object.
        this.handler.handleCommand(c, null);
    }

    private int accentColor;

    private int codeY;

    private int imageY;

    private int barWidth;

    public final void onDone() {
        this.repaint();
    }

    public final void setCode(final String text) {
        this.code = text;
    }

    /**
     * Progress is a 0..100 value.
     */
    public final void setProgress(final int progress) {
        this.progress = progress;
    }

    public final void startRefresh() {
        // Starts a timer that refreshes the code and the progress bar
        this.timer = new Timer();
        this.task = new ProgressTask(AppNavigator.getInstance().getSession(),
                AppNavigator.getInstance().getSyncState().getTimestamp(), this.codeDigits, this.codePeriod, this);
        // First run after 250 ms, then every 250 ms. Each call creates a new Timer and a new task.
        this.timer.schedule(this.task, 250, 250);
    }

    protected final void paint(final Graphics g) {
        super.paint(g);
        g.setColor(0x00000000);
        g.drawString("Código de seguridad", 3, this.contentY, Graphics.TOP
                | Graphics.LEFT);
        this.remainingHeight = this.getHeight() - this.contentY;
        // Centers the image in the space below the caption line. With height 320, contentY 100 and
        // a 60 px image: remaining height 220, so imageY = 100 + 110 - 30 = 180.
        this.imageY = this.contentY + this.remainingHeight / 2
                - this.codeImage.getHeight() / 2;
        g.drawImage(this.codeImage, AppNavigator.getInstance().getScreenWidth() / 2, this.imageY,
                Graphics.TOP | Graphics.HCENTER);
        g.setColor(this.accentColor);
        this.codeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                Font.SIZE_LARGE);
        // Offset inside the image that vertically centers the large bold code text.
        this.codeY = (this.codeImage.getHeight() - this.codeFont.getHeight()) / 2;
        g.setFont(this.codeFont);
        g.drawString(this.code, this.getWidth() / 2, this.imageY + this.codeY,
                Graphics.TOP | Graphics.HCENTER);
        g.setColor(0x00000000);
        // Moves contentY to the image bottom; BaseScreen.paint resets it on the next paint.
        this.contentY = this.codeImage.getHeight() + this.imageY;

        // Dibuja barra horizontal según tiempo restante
        g.setColor(this.backgroundColor);
        this.remainingHeight = this.getHeight() - this.contentY;
        // The 5 px bar sits halfway down the space left below the image.
        this.imageY = this.contentY + this.remainingHeight / 2;
        // Width falls linearly with progress. At 240 px wide, progress 25 gives 240 * 0.75 = 180
        // px, and progress 100 gives 0.
        this.barWidth = (int) (this.getWidth() * (1 - (double) this.progress / 100));
        g.fillRect(0, this.imageY, this.barWidth, 5);
    }
}
