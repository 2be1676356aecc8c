import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;

/**
 * The app's start (README): does the host's part for Robolectric. Starts the stand-in server,
 * launches com.velteto.ui.Splash, follows the screens it opens until none opens more, and prints what
 * each open screen shows (and the current tab of a tab screen). Run only when named: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dlogin=ID:PASSWORD the stand-in holds that member and the app starts with it as its stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		String login = System.getProperty("login");
		if (login != null && login.contains(":")) {
			String[] parts = login.split(":", 2);
			Members.add(parts[0], parts[1]);
			PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
			store.setUserId(parts[0]);
			store.setPassword(parts[1]);
		}
		List<Activity> screens = new ArrayList<Activity>();
		screens.add(launch(new Intent(RuntimeEnvironment.getApplication(), com.velteto.ui.Splash.class)));
		for (int quiet = 0; quiet < 30;) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Intent next = null;
			for (Activity screen : screens) {
				next = next != null ? next : shadowOf(screen).getNextStartedActivity();
			}
			if (next != null && next.getComponent() != null) {
				screens.add(launch(next));
				quiet = 0;
			} else {
				quiet++;
			}
		}
		for (Activity screen : screens) {
			if (screen.isFinishing()) {
				continue;
			}
			System.out.println("== Screen: " + screen.getClass().getName());
			print(screen.getWindow().getDecorView());
			if (screen instanceof TabActivity) {
				// The host starts the current tab's screen; Robolectric's TabHost does not.
				TabHost tabs = ((TabActivity) screen).getTabHost();
				Activity tab = launch(shadowOf(shadowOf(tabs).getSpecByTag(tabs.getCurrentTabTag())).getContentAsIntent());
				System.out.println("== Tab: " + tab.getClass().getName());
				print(tab.getWindow().getDecorView());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println((view instanceof Button ? "[button] " : "") + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
