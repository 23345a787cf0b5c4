/*
 * Offers twelve gift-card packs on one screen, each button priced in coins, and turns a click into
 * a reduced balance plus a pending request. Each click rebuilds two g_2 references from the
 * "GiftCards" and "Users" paths with the signed-in uid, then hands userRef.b a listener. That
 * listener's b callback gets a User; when getCoins covers the price, it passes a coins-only map to
 * userRef.h and a request map to g on giftCardRef.f(). The a callback and the signed-out case both
 * end in the same failure toast. The fields are shared across handlers and set in onCreate and on
 * click, so onCreate must run first.
 */
package com.britefen.appsmarket.luckyGame;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import c.d.b.r.b_2;
import c.d.b.r.c_2;
import c.d.b.r.g_2;
import c.d.b.r.i;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.britefen.appsmarket.R;
import com.britefen.appsmarket.model.User;

import java.util.HashMap;

/**
 * Extends AppCompatActivity directly and keeps its shared state in three public fields; prices and
 * pack names are inline in each handler.
 */
public class GiftCards extends AppCompatActivity {
    /**
     * Assigned only in onCreate, so a sign-in change while the screen is open goes unseen by the
     * handlers. When it is null, every button shows the failure toast and builds no references.
     */
    public FirebaseUser currentUser;
    /**
     * Rebuilt on each click from "GiftCards" and the uid. The request map is never passed to this
     * reference directly, only to g on its f() result.
     */
    public g_2 giftCardRef;
    /**
     * Rebuilt on every click. The callbacks read this field when they run, so a second click
     * before the first callback answers replaces it with one built from the same path and uid.
     */
    public g_2 userRef;
    /**
     * Wires up the screen; no user data is read until a button is clicked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls below, which return null without a layout, making
        // each setOnClickListener call throw.
        setContentView(R.layout.activity_gift_cards);
        // Each helper is built with this activity and then handed it again through a(); neither is
        // kept in a field.
        c.e.a.s.b_2 activityHelper = new c.e.a.s.b_2(GiftCards.this);
        activityHelper.a(GiftCards.this);
        // Runs after the first helper and before the analytics instance is requested or the user
        // is read.
        c.e.a.s.a mFirebaseEventsHelper = new c.e.a.s.a();
        mFirebaseEventsHelper.a(GiftCards.this);
        // Only obtains the analytics instance; the result is discarded.
        FirebaseAnalytics.getInstance(this);
        // Captured once here; null makes every button show the failure toast.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        setTitle("Gift Cards");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each card takes its price from the user's coins and files a pending request for the pack.
        findViewById(R.id.paypal10).setOnClickListener(new View.OnClickListener() {
            // Pack paypal-10 costs 10000 coins: 12000 leaves 2000, exactly 10000 leaves 0, and
            // 9999 is refused with no write.
            @Override
            public void onClick(View v) {
                // The signed-out branch builds no references and registers no listener.
                if(currentUser != null) {
                    // Both references use the uid captured in onCreate, so every handler addresses
                    // the same two entries no matter which button ran before.
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    // A fresh listener is passed to userRef.b on each click; its b method carries
                    // the balance logic and its a method only shows a toast. onClick returns once
                    // this call does.
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            // The same User supplies both the balance checked below and the name
                            // put into the request, so the two come from one read.
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            // The comparison is inclusive; a balance equal to the price passes and
                            // leaves 0.
                            if(user.getCoins()>=10000) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                // The new balance is computed from the value just read, and this
                                // map holds only the coins key.
                                coinsUpdate.put("coins",user.getCoins()-10000);
                                // The deduction is issued before the request is built; neither h
                                // nor g has its result checked before the success toast.
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                // The email comes from the signed-in account, not from the stored
                                // User; getEmail can return null, and the map then holds null.
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","paypal-10");
                                // Every request starts as pending; nothing in this class changes
                                // that status.
                                giftCardData.put("status","pending");
                                // g is called on giftCardRef.f(), not on giftCardRef, so nothing
                                // is passed to the uid-keyed reference itself.
                                giftCardRef.f().g(giftCardData);
                                // Shown as soon as h and g have been called, without waiting on
                                // either.
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                // Only reached after the b callback ran with too few coins;
                                // neither h nor g is called.
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            // The a callback shows the same text as the signed-out branch, so no
                            // balance change or request follows it.
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Signed-out case; identical toast to the a callback.
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack paypal-15 costs 15000 coins: 20000 leaves 5000, exactly 15000 leaves 0, and 14999
        // is refused.
        findViewById(R.id.paypal15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            // The threshold and the subtracted amount must stay equal, or a
                            // passing balance could end below zero or keep coins it should lose.
                            if(user.getCoins()>=15000) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-15000);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","paypal-15");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack paypal-35 costs 33000 coins: 40000 leaves 7000, and 32999 shows the
        // insufficient-coins toast.
        findViewById(R.id.paypal35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            if(user.getCoins()>=33000) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-33000);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","paypal-35");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack paypal-100 costs 90000 coins: 95000 leaves 5000, and 89999 is refused without
        // calling h or g.
        findViewById(R.id.paypal100).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            // Same price as play-100, so a balance that buys one buys the other.
                            if(user.getCoins()>=90000) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-90000);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","paypal-100");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack play-10 costs 10000 coins, the same as paypal-10: 10500 leaves 500, and 9999 is
        // refused.
        findViewById(R.id.play10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            if(user.getCoins()>=10000) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-10000);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","play-10");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack play-15 costs 15000 coins: 16000 leaves 1000, and 14999 gets the insufficient-coins
        // toast.
        findViewById(R.id.play15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            if(user.getCoins()>=15000) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-15000);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","play-15");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack play-35 costs 33000 coins: 33500 leaves 500, and 32999 is refused with no write.
        findViewById(R.id.play35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            if(user.getCoins()>=33000) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-33000);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","play-35");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack play-100 costs 90000 coins: 180000 leaves 90000, and if the stored balance then
        // reads 90000, a later click passes the check again.
        findViewById(R.id.play100).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            if(user.getCoins()>=90000) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-90000);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","play-100");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack games-10 costs 12500 coins, more than the 10000 of the other two "10" packs: 15000
        // leaves 2500, and 12499 is refused.
        findViewById(R.id.games10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            // At 12000 coins this check fails while paypal-10 and play-10 both
                            // pass.
                            if(user.getCoins()>=12500) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-12500);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","games-10");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack games-15 costs 18750 coins: 20000 leaves 1250, and 18749 shows the
        // insufficient-coins toast.
        findViewById(R.id.games15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            if(user.getCoins()>=18750) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-18750);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","games-15");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack games-35 costs 41500 coins: 50000 leaves 8500, and 41499 is refused.
        findViewById(R.id.games35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            // Prices here are not multiples of 1000, so the remaining balance can
                            // end in 250 or 500.
                            if(user.getCoins()>=41500) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-41500);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","games-35");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack games-100 is the most expensive at 110000 coins: 120000 leaves 10000, and 109999 is
        // refused without any write.
        findViewById(R.id.games100).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentUser != null) {
                    giftCardRef = i.a().b("GiftCards").d(currentUser.getUid());
                    userRef = i.a().b("Users").d(currentUser.getUid());
                    userRef.b(new c.d.b.r.p() {
                        @Override
                        public void b(@NonNull b_2 dataSnapshot) {
                            User user = c.d.b.r.t.y0.o.a.b(dataSnapshot.a_4.o_2.getValue(), User.class);
                            // A balance of 100000 passes paypal-100 and play-100 but fails here.
                            if(user.getCoins()>=110000) {
                                HashMap<String,Object> coinsUpdate = new HashMap<>();
                                coinsUpdate.put("coins",user.getCoins()-110000);
                                userRef.h(coinsUpdate);
                                HashMap<String,Object> giftCardData = new HashMap<>();
                                giftCardData.put("userName",user.getName());
                                giftCardData.put("userEmail",currentUser.getEmail());
                                giftCardData.put("packName","games-100");
                                giftCardData.put("status","pending");
                                giftCardRef.f().g(giftCardData);
                                Toast.makeText(getApplicationContext(),"Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(),"Insufficient Coins !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void a(@NonNull c_2 databaseError) {
                            Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Signed-out case for the last button; shows the same toast as every other
                    // handler.
                    Toast.makeText(GiftCards.this,"Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.",Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
