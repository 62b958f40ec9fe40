/*
 * Startup canvas that centers the logo and, on its own Timer, schedules one SyncCheckTask built
 * with 2 to run after delayMillis, which moves on to the next screen.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.vu.AppNavigator;

/**
 * Pantalla con imagen
 * 
 * 
 */
public final class SplashScreen extends Canvas {
    private Timer timer = null;

    private TimerTask splashTask;

    public SplashScreen(final int delayMillis) {
        this.splashTask = new SyncCheckTask(2);
        // Inicia timer para pasar a la siguiente pantalla:
        this.timer = new Timer();
        // Schedules a single run: the task fires once after delayMillis milliseconds.
        this.timer.schedule(this.splashTask, delayMillis);
    }

    protected final void paint(final Graphics g) {
        g.drawImage(
                AppNavigator.getInstance().getLogo(),
                this.getWidth() / 2, this.getHeight() / 2,
                Graphics.VCENTER | Graphics.HCENTER);
    }
}
