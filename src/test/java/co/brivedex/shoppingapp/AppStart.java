package co.brivedex.shoppingapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import co.brivedex.shoppingapp.features.activities.enterPorcess.login.LoginActivity;
import co.brivedex.shoppingapp.features.activities.mainActivity.MainActivity;
import co.brivedex.shoppingapp.hamrahkala.R;

/**
 * The start command (see README): the stand-in server, then the app as Android starts it, from the
 * manifest's launcher on, following the screens it opens. A new user signs in on the login screen;
 * the screen it lands on is written to target/screen.png and target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String QUERY = "برنج";
    @Rule
    public ShopTestRule shop = new ShopTestRule();

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity[] screen = {Robolectric.buildActivity(launcher, launch).setup().get()};
        ShopTestRule.waitFor(() -> {
            Activity next = ShopTestRule.startNext();
            if (next != null) screen[0] = next;
            if (screen[0] instanceof LoginActivity && next != null) {
                ((EditText) next.findViewById(R.id.edtMobile)).setText("09120000000");
                next.findViewById(R.id.btnLogin).performClick();
            }
            return screen[0] instanceof MainActivity;
        });
        // The search screen shows products once a query of two or more letters is typed.
        ((EditText) screen[0].findViewById(R.id.edt_search)).setText(QUERY);
        ShopTestRule.waitFor(() -> ((RecyclerView) screen[0].findViewById(R.id.rvSearch)).getChildCount() > 0);
        View root = screen[0].getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream("target/screen.txt"), StandardCharsets.UTF_8)) {
            out.write(screen[0].getClass().getSimpleName() + "\n");
            for (String text : ShopTestRule.visibleTexts(root)) out.write(text + "\n");
        }
    }
}
