/*
 * Shows the help layout. Its button either continues to the drawing library or just closes,
 * depending on the intent's "check" extra, which defaults to false.
 */
package draw.trace.anything.sketch.traceandsketch.tracetodraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class help_activity extends AppCompatActivity {
    boolean check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // true when opened from the splash, so the drawing library comes next
        check = getIntent().getBooleanExtra("check", false);
    }

    public void next(View view) {
        if (check) {
            startActivity(new Intent(this, main_asets_screen.class));
        }
        // Finishes in both cases, so help never stays on the back stack.
        finish();
    }
}
