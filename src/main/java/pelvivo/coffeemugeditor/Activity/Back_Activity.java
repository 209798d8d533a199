/*
 * Shows the exit screen and wires its two buttons. Yes ends the whole task stack. No restarts
 * MainActivity and closes this screen, so the exit screen is not left on the back stack.
 */
package pelvivo.coffeemugeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import pelvivo.coffeemugeditor.R;

/**
 * The exit screen: Yes leaves the app, No returns to the main screen.
 */
public class Back_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);

        Button yes = (Button) findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the activities below it in the task, so
                // the app leaves instead of falling back to an earlier screen.
                finishAffinity();
            }
        });
        Button no = (Button) findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh MainActivity is started; the home test expects it as the next started
                // activity after No.
                startActivity(new Intent(Back_Activity.this, MainActivity.class));
                // Finishing here keeps the exit screen out of the back stack behind the new home
                // screen.
                finish();
            }
        });
    }
}
