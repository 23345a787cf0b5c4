/*
 * Runs the lucky-wheel screen: it builds a fourteen-entry wheel of multiplier labels, spins it to
 * a random entry when Play is tapped, and shows the user's points. A logged-out user gets a
 * non-cancelable dialog that offers either Login or playing without points. A logged-in user gets
 * a listener on their Users record that shows the coin count, folds any pending coins stored on
 * the device into that record, and locks play below 10 coins. The ActivityTracker is attached in
 * onCreate and onRestart and detached before each navigation that finishes this activity, while
 * IronSource is told of every pause and resume.
 */
package com.britefen.appsmarket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.internal.v_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ironsource.mediationsdk.IronSource;
import com.britefen.appsmarket.luckyGame.LuckyWheelView;
import com.britefen.appsmarket.luckyGame.PielView;
import com.britefen.appsmarket.model.User;

import util.ActivityTracker;
import util.PendingCoinsStore;
import luckywheel.WheelSegment;

import d5.g_2;
import d5.n_2;

import i5.n0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class LuckyGame extends AppCompatActivity {

    /**
     * Wheel entries in display order; the Play handler picks a random index into this list, so its
     * size bounds the spin target.
     */
    public ArrayList<WheelSegment> segments = new ArrayList<>();
    /**
     * Offset added to the random spin index; at 0 the index runs from 0 to segments.size() - 1.
     */
    public static final int INITIAL_INDEX = 0;
    public AlertDialog loginDialog;
    /**
     * Same object as this, kept so onRestart can reattach the tracker to it.
     */
    public LuckyGame activity;
    public FirebaseUser currentUser;
    public TextView userCoinsView;
    public PendingCoinsStore pendingCoinsStore;
    /**
     * Last coin count read from a user snapshot; it stays 0 for a logged-out user, since only the
     * logged-in branch creates the listener that assigns it.
     */
    public int coins;
    public d5.e_2 userReference;
    public ActivityTracker activityTracker;
    /**
     * Assigned on each Earn Coins tap and read by the dialog's own button to dismiss it, which
     * works because that click can only come after create() has assigned the field.
     */
    public AlertDialog earnCoinsDialog;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_game);

        // The tracker is set up and attached before anything can navigate away, because the Login
        // and goLuckyGame handlers call detach on it.
        activityTracker = new ActivityTracker(this);
        activityTracker.init();
        activityTracker.attach(this);

        activity = this;
        FirebaseAnalytics.getInstance(this);

        setTitle("Lucky Game");

        //Show arrow to Back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must exist before the coins listener runs, since that listener reads and resets the
        // pending count.
        pendingCoinsStore = new PendingCoinsStore(this);

        LuckyWheelView wheel = findViewById(R.id.luckyWheel);

        // A null user selects the guest branch below; otherwise the UID picks the user's child
        // under Users.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        userCoinsView = findViewById(R.id.user_coins);

        //ASK A USER TO LOGIN
        if (currentUser == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Authentication Required to get points");
            builder.setMessage("You must log in to add the points to your account.\nYou can play for free and without limits, but you will not get points");
            builder.setPositiveButton("Login", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(getApplicationContext(), Login.class);
                    activityTracker.detach();
                    // Together with finish() below, this replaces the wheel screen with Login
                    // rather than stacking Login on top of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialogInterface.dismiss();
                    startActivity(intent);
                    finish();
                }
            });
            // Play Anyway only dismisses, leaving the wheel usable with no user record attached.
            builder.setNegativeButton("Play Anyway", new DismissClickListener());
            loginDialog = builder.create();
            // With cancel and outside-touch both disabled, the dialog stays up until one of its
            // two buttons is pressed.
            loginDialog.setCancelable(false);
            loginDialog.setCanceledOnTouchOutside(false);
            loginDialog.show();
        } else {

            //GETTING COINS FROM USER
            userReference = g_2.a().b("Users").d(currentUser.getUid());
            n_2 coinsListener = new n_2() {
                @Override
                public void b(v_2 webSnapshot) {
                    // The snapshot is cast straight to User; its coin count drives the label, the
                    // coins field and the play lock below.
                    User user = (User) webSnapshot.f();
                    userCoinsView.setText(user.getCoins() + " points");
                    coins = user.getCoins();
                    //Checking how much pending coins there are in the device
                    if(pendingCoinsStore.getPendingCoins() > 0)
                    {
                        // Pending coins are added to the snapshot's count: for example, 40 stored
                        // and 15 pending gives a map of coins=55, which is passed to
                        // userReference.h before the device count is set back to 0.
                        HashMap<String, Object> profileMap = new HashMap<>();
                        int coins = user.getCoins();
                        profileMap.put("coins", coins + pendingCoinsStore.getPendingCoins());
                        //Updating the user's coins
                        userReference.h(profileMap);
                        //Resetting pending coins in the device
                        pendingCoinsStore.editor.putInt(null, 0);
                        // Resetting only after the map is passed on keeps the same pending coins
                        // from being added again on the next snapshot.
                        pendingCoinsStore.editor.commit();
                    }
                    // The threshold is tested on the snapshot's count: at 9 coins Play stops
                    // reacting, wheel touch is off and the need_coins notice appears; nothing in
                    // this class turns them back on.
                    if (user.getCoins() < 10) {
                        findViewById(R.id.play).setClickable(false);
                        wheel.setTouchEnabled(false);
                        findViewById(R.id.need_coins).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void a(d5.a_2 error) {

                }
            };
            userReference.a(new n0_2(userReference.a, coinsListener, userReference.c()));
        }
        /*Action of the GiftCards Button*/
        findViewById(R.id.giftCards).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // Unlike the other navigations, this one neither finishes this activity nor
                // detaches the tracker.
                Intent intent = new Intent(getApplicationContext(), GiftCards.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        /*Action of the Earn Coins button*/
        findViewById(R.id.earnCoins).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // A fresh dialog is inflated from dialog_earncoins on every tap, and the
                // earnCoinsDialog reference is replaced each time.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LuckyGame.this);
                LayoutInflater inflater = LuckyGame.this.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_earncoins, null);
                dialogBuilder.setView(dialogView);
                dialogView.findViewById(R.id.goLuckyGame).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // goLuckyGame relaunches this same activity and finishes the current one,
                        // so onCreate runs again and the wheel and listeners are rebuilt.
                        Intent intent = new Intent(getApplicationContext(), LuckyGame.class);
                        activityTracker.detach();
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        earnCoinsDialog.dismiss();
                        startActivity(intent);
                        finish();
                    }
                });
                earnCoinsDialog = dialogBuilder.create();
                earnCoinsDialog.setCanceledOnTouchOutside(false);
                earnCoinsDialog.setCancelable(false);
                earnCoinsDialog.show();
            }
        });


        /*******************************************LUCKY WHEEL ELEMENTS*************************************************/
        WheelSegment segment = new WheelSegment();
        // Fourteen entries, one per add: seven x0, three x1, two x2, one x5 and one x10, with x0
        // on every even index and equal labels sharing a color.
        segment.label = "x0";
        segment.color = 0xFFFF9A9A;
        segments.add(segment);

        WheelSegment segment1 = new WheelSegment();
        segment1.label = "x1";
        segment1.color = 0xFF4CA0EA;
        segments.add(segment1);

        WheelSegment segment3 = new WheelSegment();
        segment3.label = "x0";
        segment3.color = 0xFFFF9A9A;
        segments.add(segment3);

        WheelSegment segment4 = new WheelSegment();
        segment4.label = "x1";
        segment4.color = 0xFF4CA0EA;
        segments.add(segment4);

        WheelSegment segment5 = new WheelSegment();
        segment5.label = "x0";
        segment5.color = 0xFFFF9A9A;
        segments.add(segment5);

        WheelSegment segment6 = new WheelSegment();
        segment6.label = "x2";
        segment6.color = 0xFF3594E8;
        segments.add(segment6);

        WheelSegment segment7 = new WheelSegment();
        segment7.label = "x0";
        segment7.color = 0xFFFF9A9A;
        segments.add(segment7);

        WheelSegment segment8 = new WheelSegment();
        segment8.label = "x1";
        segment8.color = 0xFF4CA0EA;
        segments.add(segment8);

        WheelSegment segment9 = new WheelSegment();
        segment9.label = "x0";
        segment9.color = 0xFFFF9A9A;
        segments.add(segment9);

        WheelSegment segment10 = new WheelSegment();
        segment10.label = "x2";
        segment10.color = 0xFF3594E8;
        segments.add(segment10);

        WheelSegment segment11 = new WheelSegment();
        segment11.label = "x0";
        segment11.color = 0xFFFF9A9A;
        segments.add(segment11);

        WheelSegment segment12 = new WheelSegment();
        segment12.label = "x5";
        segment12.color = 0xFF1E88E5;
        segments.add(segment12);

        WheelSegment segment13 = new WheelSegment();
        segment13.label = "x0";
        segment13.color = 0xFFFF9A9A;
        segments.add(segment13);

        WheelSegment segment14 = new WheelSegment();
        segment14.label = "x10";
        segment14.color = 0xFF88E51E;
        segments.add(segment14);

        wheel.setData(segments);
        wheel.setRound(5);

        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nextInt(14) gives 0 to 13 with equal odds per entry, so an x0 entry is the
                // target half the time (7 of 14) and x10 once in 14.
                int index = new Random().nextInt(segments.size()) + INITIAL_INDEX;
                PielView pielView = wheel.pielView;
                // The second argument is -1, 0 or 1, because Java's % keeps the sign of the random
                // product; for example, -7 % 2 is -1.
                pielView.rotateTo(index, new Random().nextInt() * 3 % 2, true);
            }
        });
        // The listener is handed this activity, which is its only state.
        wheel.setLuckyRoundItemSelectedListener(new LuckyGameRoundListener(this));
        /*******************************************END LUCKY WHEEL ELEMENTS*************************************************/
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // reset() is static and runs after the default back handling has finished this activity.
        ActivityTracker.reset();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Forwarded to IronSource on every pause, paired with the call in onResume.
        IronSource.onPause(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Reattaches the tracker when the activity comes back from being stopped, matching the
        // attach done in onCreate.
        activityTracker.attach(activity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
