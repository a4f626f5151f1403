package quarerio.lotteryticketnumbers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its users would, in Robolectric (its host): the update server stand-in from
 * stubs/ on a free 127.0.0.1 port, the sync pointed at it, MainActivity through its lifecycle, then
 * prints what the screen shows. Not a test: run it with mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test public void launch() throws Exception {
    int port;
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    Process server = new ProcessBuilder("bash", "stubs/update-server.sh", String.valueOf(port))
        .redirectErrorStream(true).redirectOutput(new File("target/update-server.log")).start();
    try {
      waitForPort(port);
      System.setProperty("lottery.url", "http://127.0.0.1:" + port + "/");
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      Ui.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 400);
      TextView title = (TextView) activity.findViewById(
          activity.getResources().getIdentifier("action_bar_title", "id", "android"));
      System.out.println("Action bar: " + title.getText());
      print(activity.findViewById(android.R.id.content));
      System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    } finally {
      server.destroy();
    }
  }

  private static void waitForPort(int port) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      try (Socket socket = new Socket("127.0.0.1", port)) {
        return;
      } catch (Exception e) {
        Thread.sleep(100);
      }
    }
  }

  private static void print(View view) {
    if (view instanceof TextView) {
      System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
