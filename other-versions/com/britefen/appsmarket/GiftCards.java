/*
 * Lets a signed-in user trade stored coins for one of twelve gift-card packs, each wired to its
 * own button in onCreate. Every click handler builds a reference under "Users" and a uid-keyed
 * reference under "GiftCards", reads the user record, and only inside the read's success callback
 * compares the coin balance with the pack's fixed price. When the balance covers the price, the
 * handler first writes the reduced balance and then adds a pending request naming the user, their
 * email and the pack. The three fields are shared by all handlers and are filled in onCreate and
 * on each click, so onCreate must run before any button can act.
 */
package com.britefen.appsmarket;

import tracking.ActivityTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.facebook.internal.v_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.britefen.appsmarket.model.User;

import database.DataException;
import database.DocumentRef;
import database.Firestore;
import database.ResultListener;

import base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no state beyond the three fields below; every price and pack name is written inline in the
 * handler that uses it.
 */
public class GiftCards extends BaseActivity {
    /**
     * Read once in onCreate, so handlers test this stored value and not the live sign-in state;
     * signing in or out while the screen stays open is not seen until onCreate runs again. Null
     * means no account, and every handler then shows the failure toast without touching the
     * database.
     */
    public FirebaseUser currentUser;
    /**
     * Rebuilt on each click from "GiftCards" and the uid. Only its parent is used, as the target
     * of the new request, so nothing is written to the uid-keyed entry itself.
     */
    public DocumentRef giftCardDocument;
    /**
     * Rebuilt on each click for the same uid. The callbacks read this field when they run, not the
     * value it had at click time. Every handler assigns the path built from "Users" and the same
     * uid, so a second click before the first callback arrives only replaces it with a reference
     * to the same path.
     */
    public DocumentRef userDocument;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; without it they return null
        // and each setOnClickListener call throws a NullPointerException.
        setContentView(R.layout.activity_gift_cards);
        // Runs once per creation of the screen, before any listener exists, so clicks never
        // trigger tracking.
        new ActivityTracker(this).track();
        // Called only to obtain the analytics instance; the returned object is not kept and no
        // event is logged here.
        FirebaseAnalytics.getInstance(this);
        // Captured once; a null result is the signed-out case that every handler checks first.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        setTitle("Gift Cards");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Pack paypal-10 costs 10000 coins. The twelve handlers differ only in the button id, the
        // price and the packName string, so changing a price means editing both the comparison and
        // the subtraction in the matching handler.
        findViewById(R.id.paypal10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null account skips all database work and goes straight to the combined failure
                // toast.
                if (currentUser != null) {
                    // Both references are rebuilt from the uid captured in onCreate, so every
                    // handler targets the same two entries whichever button ran before.
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    // Everything after the read happens inside this listener; onClick itself ends
                    // as soon as fetch has been called.
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            // Relies on result.f() yielding a User; a value of any other type
                            // makes this cast throw ClassCastException inside the callback.
                            User user = (User) result.f();
                            // The check is inclusive: 12000 coins passes and leaves 2000, exactly
                            // 10000 passes and leaves 0, and 9999 only shows the
                            // insufficient-coins toast with nothing written.
                            if(user.getCoins() >= 10000) {
                                Map<String, Object> map = new HashMap<>();
                                // The new balance is computed from the value just read, and the
                                // map carries only the coins key.
                                map.put("coins", user.getCoins() - 10000);
                                // The deduction is issued before the request is added; neither
                                // update nor add has its result checked before the success toast.
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                // The name comes from the stored User record, while the email
                                // comes from the signed-in account; getEmail can return null, and
                                // the map then holds null for userEmail.
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                // packName and the price are the only values that differ between
                                // buttons; status always starts as pending and nothing in this
                                // class changes it.
                                gift.put("packName", "paypal-10");
                                gift.put("status", "pending");
                                // Passed to add() on getParent() of the uid-keyed reference rather
                                // than written to that reference, so the request is not stored
                                // under the uid entry itself.
                                giftCardDocument.getParent().add(gift);
                                // Shown as soon as update and add have been called; it uses the
                                // application context and does not wait on either write.
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                // Reached only after a successful read with too few coins; the
                                // database is not touched.
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Same text as the failed-read toast, so the two cases cannot be told apart on
                    // screen.
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack paypal-15 costs 15000 coins: exactly 15000 leaves 0, 20000 leaves 5000, and 14999
        // is refused without any write.
        findViewById(R.id.paypal15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            // Inclusive, like every other handler's check.
                            if(user.getCoins() >= 15000) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 15000);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "paypal-15");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack paypal-35 costs 33000 coins: 40000 leaves 7000, and 32999 gets the
        // insufficient-coins toast.
        findViewById(R.id.paypal35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            // The threshold and the subtracted amount must stay equal, or a
                            // passing balance could drop below zero or keep coins it should lose.
                            if(user.getCoins() >= 33000) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 33000);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "paypal-35");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack paypal-100 costs 90000 coins: 95000 leaves 5000, and 89999 is refused.
        findViewById(R.id.paypal100).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            // Same price as play-100, so a balance that buys one of them buys the
                            // other.
                            if(user.getCoins() >= 90000) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 90000);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "paypal-100");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack play-10 costs 10000 coins, the same as paypal-10: exactly 10000 leaves 0, and 10500
        // leaves 500.
        findViewById(R.id.play10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            // A fresh listener is created per click, so each press reads the
                            // balance anew instead of reusing an earlier result.
                            if(user.getCoins() >= 10000) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 10000);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "play-10");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack play-15 costs 15000 coins: 16000 leaves 1000, and 14999 shows the
        // insufficient-coins toast.
        findViewById(R.id.play15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            if(user.getCoins() >= 15000) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 15000);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "play-15");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack play-35 costs 33000 coins: 33500 leaves 500, and 32999 is refused without any
        // write.
        findViewById(R.id.play35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            if(user.getCoins() >= 33000) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 33000);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "play-35");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack play-100 costs 90000 coins: 180000 leaves 90000, and if the stored balance then
        // reads 90000, a later click passes the check again.
        findViewById(R.id.play100).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            if(user.getCoins() >= 90000) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 90000);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "play-100");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack games-10 costs 12500 coins, unlike the 10000 of the other two "10" packs: 15000
        // leaves 2500, and 12499 is refused.
        findViewById(R.id.games10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            // At 12000 coins this pack is refused while paypal-10 and play-10 both
                            // pass.
                            if(user.getCoins() >= 12500) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 12500);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "games-10");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack games-15 costs 18750 coins: 20000 leaves 1250, and 18749 shows the
        // insufficient-coins toast.
        findViewById(R.id.games15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            // Prices here are not multiples of 1000, so the remaining balance can
                            // end in 250 or 750.
                            if(user.getCoins() >= 18750) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 18750);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "games-15");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack games-35 costs 41500 coins: 50000 leaves 8500, and 41499 is refused.
        findViewById(R.id.games35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            // Both the check and the subtraction use 41500; editing only one would
                            // break the match between what is required and what is taken.
                            if(user.getCoins() >= 41500) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 41500);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "games-35");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Pack games-100 is the most expensive at 110000 coins: 120000 leaves 10000, and 109999 is
        // refused without any write.
        findViewById(R.id.games100).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentUser != null) {
                    giftCardDocument = Firestore.getInstance().collection("GiftCards").document(currentUser.getUid());
                    userDocument = Firestore.getInstance().collection("Users").document(currentUser.getUid());
                    userDocument.fetch(new ResultListener() {
                        @Override
                        public void onSuccess(v_2 result) {
                            User user = (User) result.f();
                            // A balance of 100000 passes paypal-100 and play-100 but is refused
                            // here.
                            if(user.getCoins() >= 110000) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("coins", user.getCoins() - 110000);
                                userDocument.update(map);
                                Map<String, Object> gift = new HashMap<>();
                                gift.put("userName", user.getName());
                                gift.put("userEmail", currentUser.getEmail());
                                gift.put("packName", "games-100");
                                gift.put("status", "pending");
                                giftCardDocument.getParent().add(gift);
                                Toast.makeText(getApplicationContext(), "Your request has been sent successfully. You will be contacted soon.",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(getApplicationContext(), "Insufficient Coins !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(DataException exception) {
                            Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    // Signed-out case for the last button; shows the same toast as every other
                    // handler.
                    Toast.makeText(GiftCards.this, "Insufficient Coins, or gift temporarily out of stock !!!. Please earn more and Try again.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
