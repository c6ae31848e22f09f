/*
 * Runs a memory game: three names, each with a random phone number, stay on screen for a limited
 * time, and then the player types the number of one of them on an on-screen keypad. onCreate reads
 * the preferences and shows the instructions, and the start button calls somready, which sets
 * timing and digit count by skill. Each level then runs novylevel, then cekuj, then codalej, and
 * codalej loops back to novylevel after a short pause until the configured number of rows is done.
 * ukazvysledky then computes the percentage, the seconds taken and the score. The fields
 * strvysledok, kohocislo, pomocnyvysledok and bezanamlevel carry the game state between these
 * steps.
 */
package brain.trainer.full;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.InflateException;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Random;

public class game_new_phones extends BrainActivity
{
      /**
       * Animation played on each keypad button when it is tapped.
       */
      private Animation push;
      /**
       * cas is the memorizing countdown in milliseconds and cas1 its tick interval; starttime is a
       * System.nanoTime value, and finishtime is later turned into whole seconds.
       */
      private long cas, cas1, finishtime, starttime;
      private String smeno1, smeno2, smeno3;
      private String scislo1 , scislo2, scislo3;
      /**
       * strvysledok holds the digits typed so far, and kohocislo holds the number they are
       * compared with.
       */
      private String strvysledok = "";
      private String kohocislo = "";
      /**
       * Count of correct answers, reset to zero in somready at the start of each game.
       */
      private int pomocnyvysledok;
      /**
       * Once true, codalej schedules no further level.
       */
      private boolean koniechry = false;
      private boolean spravne = false;
      private boolean skipped = false; //ci user skipol
      /**
       * score1 is computed as a double, and score2 is its truncated int value, which is shown and
       * saved.
       */
      private double score1 = 0;
      private int score2 = 0;
      public static final int GAME_ID = 65;
      private String playername = "Player"; //meno v score listu co si user zvoli sam
      private String[] mena1 = new String[]{"Mr. Johnson", "Mrs. Smith", "Mrs. Francesca", "Mr. Smith", "John Garfiel", "Ms. Martina", "Dr. Leonard", "Dr. Bruno", "Frank Depp", "George Hanks", "Richard Cruise"};
      private String [] mena2 = new String[]{"Jan Kinski", "Andrej Sapphire", "Matt Herzig", "Alena Valko", "Joseph II", "Bruno Hermann", "Pablo Clement", "Patrick Smith", "Randolf Bing", "Tom Nicolson", "John Deer"};
      private String [] mena3 = new String[]{"John Matlock", "Johny Tribiany", "Mr. Sonny", "Mrs. Jane", "Mr. Alexander", "Joe Hun Yo", "Charles Smith", "Mrs. Susan Parker", "Tim Depp", "Frank Sanders", "Kelly Family"};
      private Random random = new Random();
      private String skill, row;
      private String correct;
      private ProgressBar myprogressbar2;
      private CountDownTimer mytimer;
      private CountDownTimer mytimer1;
      /**
       * Empty Intent returned with result code 113 on back press, or 13 when the game finishes.
       */
      private Intent i = new Intent();
      /**
       * Percentage of correct answers, set in ukazvysledky.
       */
      private int mojebody = 100;
      /**
       * Seconds added to the measured time in ukazvysledky.
       */
      private int penalta = 0;
      private int mojcasint = 0;

      /**
       * bezanamlevel is the current level counting from 1, and settings_pocet_levelov is the total
       * parsed from the "row" preference.
       */
      private int bezanamlevel;
      private int settings_pocet_levelov;
      /**
       * Amount the memorizing progress bar drops per timer tick.
       */
      private int progressStep;
      private int digitCount;

      public void onBackPressed () {
          // The timers stop, or they would lay out further levels on the finished screen.
          if (mytimer != null) mytimer.cancel();
          if (mytimer1 != null) mytimer1.cancel();
          setResult(113, i);
          finish();
      }

      @Override
      public void onCreate(Bundle savedInstanceState)  {
          setGameId(GAME_ID);
          super.onCreate(savedInstanceState);
          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences (getBaseContext());
          // Defaults when unset: skill "2", five rows, and correct "1", which turns on the
          // right/wrong toasts in codalej.
          skill = prefs.getString("skill", "2");
          row = prefs.getString("row", "5");
          correct = prefs.getString("correct", "1");
          playername = prefs.getString("name", "Player");
          push = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push);

          // No Title bar
          requestWindowFeature(Window.FEATURE_NO_TITLE);

          // If the layout cannot be inflated, a toast is shown and the activity closes; the return
          // keeps the code below from looking up views that were never created.
          try {
              setContentView(R.layout.show_how_to_play);
          } catch (OutOfMemoryError | InflateException e) {
              Toast.makeText(getApplicationContext(), getString(R.string.memory_error), Toast.LENGTH_SHORT).show();
              finish();
              return;
          }

          initShowHowToPlay();

          TextView infoska = (TextView) findViewById(R.id.howto_textview1);
          String beta = getResources().getString(R.string.pripravitsa_phones);
          beta = beta + "\n" + "\n" + Util.vratStringInfo(getApplicationContext(),  true, false, false, false, false) + "\n" + Util.vratStringDif(getApplicationContext(), true, true, true);
          infoska.setText(beta);

          Button button_mad = (Button) findViewById(R.id.howto_button1);
          button_mad.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick( View v) {
                  somready();
              }
          });//button click

      }//oncreate

      /**
       * Sets the per-skill timing and number length, then starts level 1; for example, skill 1
       * gives a 15000 ms countdown with 150 ms ticks and 3-digit numbers, and skill 3 gives 10000
       * ms with 100 ms ticks and 5 digits. A skill value other than "1", "2" or "3" leaves these
       * four fields at their previous values, which are zero on the first game.
       */
      public void somready () {

          pomocnyvysledok = 0;
          if(skill.equals("1")) {
              cas = 15000;
              cas1 = 150;
              progressStep = 1;
              digitCount=3;
          } else if(skill.equals("2")) {
              cas = 15000;
              cas1 = 150;
              progressStep = 1;
              digitCount=4;
          } else if(skill.equals("3")) {
              cas = 10000;
              cas1 = 100;
              progressStep = 1;
              digitCount = 5;
          }

          // Throws NumberFormatException if the stored row value is not an integer.
          settings_pocet_levelov = Integer.parseInt(row.toString());
          bezanamlevel = 1;

          // Taken once per game, so the measured time covers every level, including the pauses
          // between them.
          starttime = System.nanoTime();
          novylevel();
      }//somready



      /**
       * Builds each number one random digit at a time, so leading zeros such as "0725" can occur
       * and are kept because the numbers stay strings; the three numbers can also repeat.
       */
      public void novecislo () {
          // Any of the 11 names of each list can be drawn.
          smeno1 = mena1[random.nextInt(mena1.length)];
          smeno2 = mena2[random.nextInt(mena2.length)];
          smeno3 = mena3[random.nextInt(mena3.length)];
          scislo1=""; scislo2=""; scislo3="";
          for( int d=0; d < digitCount; d++ )
              scislo1=scislo1+random.nextInt(10);
          for( int d=0; d < digitCount; d++ )
              scislo2=scislo2+random.nextInt(10);
          for( int d=0; d < digitCount; d++ )
              scislo3=scislo3+random.nextInt(10);
      }





    /**
     * Shows one memorizing screen with the level counter, the three name and number pairs, and a
     * countdown whose end alone moves on to the question screen.
     */
    public void novylevel () {
            try {
                 setContentView(R.layout.game_new_phones);
            } catch (OutOfMemoryError | InflateException e) {
                finish();
                return;
            }

            TextView slide = (TextView) findViewById(R.id.phones_textview2);
            // For example, level 2 of 5 ends with "2/5".
            slide.setText(getString(R.string.informacia) + " " + Integer.toString(bezanamlevel) + "/" + Integer.toString(settings_pocet_levelov));

            myprogressbar2 = (ProgressBar) findViewById(R.id.phones_progressBar1);
            myprogressbar2.setProgress(100);
            novecislo();

            TextView meno1 = (TextView) findViewById(R.id.phones_textview10);
            meno1.setText(smeno1);

            TextView meno2 = (TextView) findViewById(R.id.phones_textview20);
            meno2.setText(smeno2);

            TextView meno3 = (TextView) findViewById(R.id.phones_textview30);
            meno3.setText(smeno3);

            TextView cislo1 = (TextView) findViewById(R.id.phones_textview11);
            cislo1.setText(scislo1);

            TextView cislo2 = (TextView) findViewById(R.id.phones_textview21);
            cislo2.setText(scislo2);

            TextView cislo3 = (TextView) findViewById(R.id.phones_textview31);
            cislo3.setText(scislo3);

            // Each tick lowers the bar by progressStep; at 15000 ms with 150 ms ticks there are
            // about 100 ticks, so the bar goes from 100 to near 0.
            mytimer = new CountDownTimer(cas, cas1) {
                int tick = 0;

                public void onTick(long millisUntilFinished) {
                    myprogressbar2.setProgress(100 - tick * progressStep);
                    tick++;
                }

                public void onFinish() {
                    cekuj();
                }
            }.start();
        }//novylevel


        /**
         * Replacing the layout hides the names and numbers; one of the three entries is then
         * picked at random as the question.
         */
        public void cekuj () {
            strvysledok = "";
            // Stops the countdown in case it is still running.
            mytimer.cancel();
            try {
                setContentView(R.layout.game_new_phones1);
            } catch (OutOfMemoryError | InflateException e) {
                finish();
                return;
            }
            TextView kohomeno = (TextView) findViewById(R.id.phones1_textview1);
            int nahoda;
            // nextInt(3) gives 0, 1 or 2, so exactly one of the branches below sets the name and
            // kohocislo.
            nahoda = random.nextInt(3);
            if(nahoda == 0) { kohomeno.setText(smeno1); kohocislo=scislo1;}
            if(nahoda == 1) { kohomeno.setText(smeno2); kohocislo=scislo2;}
            if(nahoda == 2) { kohomeno.setText(smeno3); kohocislo=scislo3;}

            // Puts the chosen name into the phone_question format string.
            kohomeno.setText(String.format(getString(R.string.phone_question), kohomeno.getText().toString()));


            TextView slide = (TextView) findViewById(R.id.phones_textview2);
            slide.setText(getString(R.string.informacia) + " " + Integer.toString(bezanamlevel) + "/" + Integer.toString(settings_pocet_levelov));

            Button button0 = (Button) findViewById(R.id.phones1_button0);
            Button button1 = (Button) findViewById(R.id.phones1_button1);
            Button button2 = (Button) findViewById(R.id.phones1_button2);
            Button button3 = (Button) findViewById(R.id.phones1_button3);
            Button button4 = (Button) findViewById(R.id.phones1_button4);
            Button button5 = (Button) findViewById(R.id.phones1_button5);
            Button button6 = (Button) findViewById(R.id.phones1_button6);
            Button button7 = (Button) findViewById(R.id.phones1_button7);
            Button button8 = (Button) findViewById(R.id.phones1_button8);
            Button button9 = (Button) findViewById(R.id.phones1_button9);
            Button buttonclr = (Button) findViewById(R.id.phones1_button_clear);
            Button buttondot = (Button) findViewById(R.id.phones1_button_dot);
            final EditText vysledok = (EditText) findViewById(R.id.phones1_edittext1);
            vysledok.setVisibility(View.VISIBLE);

            // Each digit key appends its digit and shows the whole string in the EditText; there
            // is no length limit, so extra digits make the answer wrong.
            button0.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "0"; vysledok.setText(strvysledok); button0.startAnimation(push); } });
            button1.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "1"; vysledok.setText(strvysledok); button1.startAnimation(push); } });
            button2.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "2"; vysledok.setText(strvysledok); button2.startAnimation(push); } });
            button3.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "3"; vysledok.setText(strvysledok); button3.startAnimation(push); } });
            button4.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "4"; vysledok.setText(strvysledok); button4.startAnimation(push); } });
            button5.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "5"; vysledok.setText(strvysledok); button5.startAnimation(push); } });
            button6.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "6"; vysledok.setText(strvysledok); button6.startAnimation(push); } });
            button7.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "7"; vysledok.setText(strvysledok); button7.startAnimation(push); } });
            button8.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "8"; vysledok.setText(strvysledok); button8.startAnimation(push); } });
            button9.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = strvysledok + "9"; vysledok.setText(strvysledok); button9.startAnimation(push); } });
            // Clear empties the typed string so the player can start over.
            buttonclr.setOnClickListener(new View.OnClickListener() { public void onClick (View v) { strvysledok = ""; vysledok.setText(strvysledok); buttonclr.startAnimation(push); } });
            // The dot key submits: the comparison is an exact string match, so empty input,
            // missing leading zeros or a wrong length all count as wrong.
            buttondot.setOnClickListener(new View.OnClickListener() { public void onClick (View v)
            {   buttondot.startAnimation(push);
                if(strvysledok.equals(kohocislo)) spravne = true; else spravne = false;
                codalej();
            }
            });
     } //cekuj

    /**
     * Hides the keyboard, tallies and announces the answer, and then either ends the game or
     * schedules the next level.
     */
    public void codalej () {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Only hides the soft keyboard when some view has focus, since getCurrentFocus can be
        // null.
        if(null!=getCurrentFocus()) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Unclickable until cekuj lays out the next question, so a second tap during the pause
        // cannot score the answer twice.
        findViewById(R.id.phones1_button_dot).setClickable(false);
        // With correct set to "1", a toast reports each right or wrong answer.
        if ( spravne ) { pomocnyvysledok++;
            if(correct.equals("1")) { Toast toast = Toast.makeText(getApplicationContext(), R.string.spravne, Toast.LENGTH_SHORT); toast.show(); } }

        if (!spravne && !skipped && correct.equals("1")) { Toast toast = Toast.makeText(getApplicationContext(), R.string.nespravne, Toast.LENGTH_SHORT); toast.show(); }
        // Reset so the next level starts as not answered correctly.
        spravne = false; // reset
        skipped = false;
        // On the last level the game ends and the results are shown instead of another level.
        if ( bezanamlevel == settings_pocet_levelov) { bezanamlevel = 1; koniechry = true; ukazvysledky(); }
        if ( !koniechry )
        {
            bezanamlevel++;

            // A 350 ms pause lets the toast start before the next memorizing screen replaces the
            // keypad; the ticks do nothing.
            mytimer1 = new CountDownTimer(350, 300) {
                public void onTick(long millisUntilFinished) { }
                public void onFinish() {
                    novylevel();
                }
            }.start();
        }

    }//codalej


    /**
     * Worked example: 4 of 5 correct in 30.9 s on skill 3 gives a percentage of 80 and 30 seconds,
     * so score1 = 10*80*5 - 30*10 = 3700, times 1.5 = 5550; the same run on skill 1 gives 1850.
     */
    public void ukazvysledky ()
    {

        double pr = pomocnyvysledok;
        double hr = settings_pocet_levelov;
        double vysledok = (pr / hr) * 100;
        mojebody = (int) vysledok;
        finishtime = (System.nanoTime() - starttime);
        // Integer division truncates to whole seconds, so 30.9 s becomes 30.
        finishtime = finishtime / 1000000000;
        mojcasint = (int) finishtime;
        mojcasint = mojcasint + penalta;
        // The score grows with the percentage and the row count and loses 10 points per elapsed
        // second.
        score1 = ((10 * vysledok * Integer.parseInt(row)) - (finishtime * 10));
        if(skill.equals("1")) score1 = score1 * 0.5;
        else if(skill.equals("3")) score1 = score1 * 1.5;
        // A long game could make the score negative, so it is clamped at 0.
        if(score1 < 0) score1 = 0;
        // Truncates to an int, and score1 then holds the same whole value.
        score2 = (int)score1;
        score1 = score2;

        // When inTarget is set, cohram writes the result and finishes, and the results screen
        // below is skipped.
        cohram();
        if(!inTarget) { //ak je inTarget == true tak sa nezobraz ukazvysledky
            try {
                setContentView(R.layout.ukazvysledky);
            } catch (OutOfMemoryError | InflateException e) {
                finish();
                return;
            }
            initAppBar();
            Button vysledkybutton = (Button) findViewById(R.id.ukazvysledky_button1);
            String mojebodytext = (Integer.toString(mojebody)) + "%";

            TextView polepercent = (TextView) findViewById(R.id.ukazvysledky_textview3);
            polepercent.setText(mojebodytext);
            ProgressBar myprogressbar = (ProgressBar) findViewById(R.id.ukazvysledky_progressbar1);
            myprogressbar.setProgress(mojebody);

            TextView mojcas = (TextView) findViewById(R.id.ukazvysledky_textview5);
            mojcas.setText((Integer.toString(mojcasint)) + " " + getString(R.string.seconds));

            TextView score = (TextView) findViewById(R.id.ukazvysledky_textview7);
            score.setText(Integer.toString(score2));

            // Saves the score before the graph for this game and skill is drawn.
            zapisskore();
            highscores.zobrazGraf(GAME_ID, skill, this);

            vysledkybutton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setResult(13, i);
                    game_new_phones.this.finish();
                }
            });
        }//intarget END
    }//ukazvysledky


    /**
     * Stores the score with the player name, the skill and the row count under this game's id.
     */
    public void zapisskore () {
        highscores.zapisScore(GAME_ID, skill, score2, playername, settings_pocet_levelov);
    }//zapisskore


    /**
     * Used only when inTarget is set: writes the result to a private file, returns code 13 and
     * closes the activity.
     */
    public void cohram()
      {
         if( inTarget )
         {
           setResult(13, i);
           try
           {
                // Two numbers are joined: the percentage plus 100 and the seconds plus 1000, so
                // 80% in 30 s gives "180" and "1030", written as "1801030"; the percentage part is
                // always three digits (100 to 200).
                String data = Integer.toString(mojebody + 100) + Integer.toString(mojcasint + 1000);
        // 100 je len ze napriklad ak bude 1% tak aby tam pisalo 101
                FileOutputStream fOut = openFileOutput("braintrainerdata.txt",MODE_PRIVATE);
                // MODE_PRIVATE replaces the file's earlier content on each write.
                OutputStreamWriter osw = new OutputStreamWriter(fOut);
                osw.write(data);
                osw.flush();
                osw.close();fOut.close();
           } // end try

           catch (IOException ioe) {ioe.printStackTrace(); }
                    // Runs even when writing fails, so the activity closes either way.
                    finish();
         }//intarget END
      }//Cohram





    /**
     * These three overrides only call the superclass.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void onPause() {
         super.onPause();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}//public class
