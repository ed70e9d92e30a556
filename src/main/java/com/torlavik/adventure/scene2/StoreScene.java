/*
 * Builds a horizontally scrolling store screen of item boxes and handles buying the items in them.
 * Each shown item gets a box with an icon, title, price and buy button. Releasing the button
 * either spends coins or, for an item with a product id, calls the rewarded video, invite dialog,
 * offer wall or in-app billing flow. The coin balance lives in the "play_games" preferences and
 * unlocked items in "in_app_billing_prefs". Drags anywhere on the scene move the box container
 * between bounds fixed during construction, and close() clears the store's flags on the shared
 * game state, optionally resuming the game.
 */
package com.torlavik.adventure.scene2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import com.facebook.share.model.AppInviteContent;
import com.torlavik.adventure.R;
import com.torlavik.adventure.RewardedAds;
import com.torlavik.adventure.core.GameState;

import java.util.Random;

import org.andengine.c.f.b_2;

import util.IabHelper;
import util.IabResult;

/**
 * Display screen for store.
 */
public final class StoreScene extends org.andengine.c.c.e {
	/**
	 * Checked by close() after the store's state on the game has been cleared.
	 */
	boolean returnToGame;
	/**
	 * Lower bound of the horizontal scroll.
	 */
	private float minScrollX;
	
	private int itemLimit = 11;
	/**
	 * Upper bound of the horizontal scroll.
	 */
	private float maxScrollX;
	/**
	 * Container holding the scrolling item boxes.
	 */
	private org.andengine.c.a_2 scrollContainer;
	/**
	 * Container position when the drag started.
	 */
	private float scrollStart;
	/**
	 * Container position requested by the current drag.
	 */
	private float scrollTarget;

	/**
	 * Previous scene.
	 */
	org.andengine.c.c.e previousScene;
	/**
	 * Buffer manager.
	 */
	private org.andengine.opengl.d.e vertexBufferManager;
	/**
	 * Camera.
	 */
	private org.andengine.b.a_2 camera;
	/**
	 * Game scene.
	 */
	org.andengine.b.a.a_2 gameScene;
	/**
	 * Game.
	 */
	GameState game;
	/**
	 * Initial position of the background sprite.
	 */
	private int scrollPosition;
	/**
	 * Value of coins.
	 */
	int coins;
	/**
	 * Shows only the items whose product id is in a fixed set.
	 */
	private boolean restrictedMode;
	/**
	 * Heads up display.
	 */
	org.andengine.a.b.a_2 hud;
	/**
	 * A release on a buy button acts only while this is true; the latest press's timer clears it
	 * after 0.3 seconds.
	 */
	boolean touchEnabled = true;
	/**
	 * The timer of the latest press on a buy button.
	 */
	org.andengine.b.b.b.b pressTimer;
	/**
	 * Preferences handler.
	 */
	SharedPreferences prefs;

	/**
	 * Field initializers run in declaration order before the constructor body, so this must stay
	 * above the item arrays that read strings through it. Those arrays are parallel: index i of
	 * each describes the same item, and all must hold at least as many entries as productIds,
	 * since the loop indexes every one with the same i.
	 */
	Activity activity = GameState.getInstance().activity;

	/**
	 * Store items names.
	 */
	private String[] itemTitles = {
			activity.getString(R.string.store_20_coins),
			activity.getString(R.string.store_strawberry),
			activity.getString(R.string.store_lollipop),
			activity.getString(R.string.store_shield),
			activity.getString(R.string.store_show_hidden) };

	/**
	 * Store items prices.
	 */
	private String[] itemPrices = { activity.getString(R.string.store_free),
			activity.getString(R.string.store_200_coins),
			activity.getString(R.string.store_300_coins),
			activity.getString(R.string.store_250_coins),
			activity.getString(R.string.store_300_coins) };

	/**
	 * Product ids.
	 */
	String[] productIds = { "WATCH_VIDEO_REWARDED", null, null, null, null };

	/**
	 * Tile indexes of the item icons.
	 */
	private int[] itemIcons = { 8, 1, 2, 3, 8 };
	/**
	 * Item price.
	 */
	int[] itemCosts = { 0, 200, 300, 250, 300 };
	/**
	 * Preference keys set when an item is bought with coins.
	 */
	String[] itemUnlockKeys = { null, "mushroom", "flower", "star",
			"hidden_block" };
	/**
	 * Touch x where the current drag started.
	 */
	private float dragOffset = 0f;
	/**
	 * Coins label.
	 */
	org.andengine.c.f.b_2 coinsLabel;

	/**
	 * Constructor. Creates a new StoreScene object.
	 * 
	 * @param pGameScene
	 *            Game scene.
	 * @param pGame
	 *            Game state object.
	 * @param pVertexBufferManager
	 *            Vertex buffer manager.
	 * @param pPreviousScene
	 *            Previous scene.
	 * @param pCamera
	 *            Camera.
	 * @param pReturnToGame
	 *            Return to game flag.
	 * @param pScrollPosition
	 *            Initial position of the background sprite.
	 * @param pHUD
	 *            Heads up display.
	 * @param pRestrictedMode
	 *            Restricted mode flag.
	 */
	@SuppressWarnings({ "javadoc" })
	public StoreScene(org.andengine.b.a.a_2 pGameScene, GameState pGame,
			org.andengine.opengl.d.e pVertexBufferManager, org.andengine.c.c.e pPreviousScene,
			org.andengine.b.a_2 pCamera, boolean pReturnToGame, int pScrollPosition, 
			org.andengine.a.b.a_2 pHUD, boolean pRestrictedMode) {
		returnToGame = pReturnToGame;
		gameScene = pGameScene;
		game = pGame;
		vertexBufferManager = pVertexBufferManager;
		previousScene = pPreviousScene;
		camera = pCamera;
		scrollPosition = pScrollPosition;
		hud = pHUD;
		// Set while the store is shown; only close() clears it.
		game.storeOpen = true;
		// The stored total is read once here; from then on the field is the working balance that
		// coin purchases deduct from and close() copies into settings.
		prefs = GameState.getInstance().activity.getSharedPreferences("play_games", 0);
		coins = prefs.getInt("coinsCollectedGP", 0);
		restrictedMode = pRestrictedMode;
		// Final so the buy buttons' handlers can write unlock flags into it.
		final SharedPreferences billingPreferences = game.activity.getSharedPreferences("in_app_billing_prefs", 0);
		scrollContainer = new org.andengine.c.a_2(z(), A());

		// The right scroll bound is the value z() gives for the container before any drag, so a
		// drag can never move it right of where it started.
		maxScrollX = scrollContainer.z();
		b(pGameScene.m() - 600f, 
				pGameScene.n() - 352f );
		aK = false;

		int buttonSpacing = 260;

		org.andengine.c.e.e scrollRect = new org.andengine.c.e.e(2475f, 352f, 5000f, 730f, game.storeBackgroundRegion,
				vertexBufferManager) {
			@Override
			protected void b(org.andengine.opengl.util.c pGLState,
					org.andengine.b.a.b pCamera) {
				super.b(pGLState, pCamera);
				pGLState.c();
			}
		};

		c(scrollRect);
		c(scrollContainer);

		// Coins label.
		coinsLabel = new b_2(600f, 650f, game.storeFont,
				game.activity.getString(R.string.coins) + " XXXXXXXXXXXXXXXXX" + String.valueOf(coins), game.bufferObjectManager);
		coinsLabel.a(game.activity.getString(R.string.coins) + " " + String.valueOf(coins));
		c(coinsLabel);

		// Left side padding.
		float currentX;

		// Each step of scrollPosition moves the background 1250 to the left: 0 gives 2475, 1 gives
		// 1225, 2 gives -25, and any other value, negatives included, gives -1275.
		if (scrollPosition == 0) {
			scrollRect.b(2475f);
		} else if (scrollPosition == 1) {
			scrollRect.b(1225f);
		} else if (scrollPosition == 2) {
			scrollRect.b(-25f);
		} else {
			scrollRect.b(-1275f);
		}
		
		// Left padding of the first box is 210 with online features hidden, 150 otherwise.
		if (game.onlineFeaturesHidden) {
			currentX = 210f;
		} else {
			currentX = 150f;
		}
		
		// Counts shown boxes only, so skipped items leave no gap. With restricted mode off and
		// online features shown, all five items appear; with online features hidden, only the four
		// with a null id appear, and these are the coin items.
		int actualIndex = 0;

		// Buttons
		for (int i = 0; i < productIds.length; i++) {
			// An item is shown when (restricted mode is off, or its id is one of the listed ones)
			// and (online features are shown, or its id is null).
			if ((!restrictedMode || restrictedMode && (productIds[i] != null) && 
					((productIds[i].equals("INVITE_FRIENDS")) || (productIds[i].equals("TAPJOY_OFFERWALL"))
							|| (productIds[i].equals("WATCH_VIDEO_REWARDED")) || (productIds[i].equals("mushroom"))
							|| (productIds[i].equals("flower")) || (productIds[i].equals("star"))))
						&& ((game.onlineFeaturesHidden && productIds[i] == null) || 
					(!game.onlineFeaturesHidden))
							) {
				// Boxes are 260 apart, for example the third shown box sits at 2 * 260 + 210 = 730
				// with online features hidden.
				final org.andengine.c.b.b itemBorder = new org.andengine.c.b.b(actualIndex * buttonSpacing + currentX, 400f, 220f, 400f,
						vertexBufferManager);

				itemBorder.a(org.andengine.g.a.c.a_2.b_3);
				itemBorder.h(0.5f);
				scrollContainer.c(itemBorder);

				// Icon, title, price and button sit at fixed fractions of the border's D() value
				// (4/6, 7/8, 3/8 and 1/8), all at half its B() value.
				final org.andengine.c.e.f buttonIcon = new org.andengine.c.e.f(
						itemBorder.B() / 2f,
						itemBorder.D() / 6f * 4f,
						game.storeItemTiles,
						vertexBufferManager);
				// The video item and the hidden-block item share tile 8.
				buttonIcon.aM = itemIcons[i];
				buttonIcon.g(1.4f);
				itemBorder.c(buttonIcon);

				final b_2 buttonTitle = new b_2(
						itemBorder.B() / 2f,
						itemBorder.D() / 8f * 7f,
						game.storeFont, itemTitles[i],
						new org.andengine.c.f.c(
								org.andengine.g.a.a.a_2.CENTER), vertexBufferManager);
				buttonTitle.g(0.7f);
				itemBorder.c(buttonTitle);

				final b_2 buttonCost = new b_2(
						itemBorder.B() / 2f,
						itemBorder.D() / 8f * 3f,
						game.storeFont, itemPrices[i],
						new org.andengine.c.f.c(
								org.andengine.g.a.a.a_2.CENTER), vertexBufferManager);
				buttonCost.g(0.7f);
				itemBorder.c(buttonCost);

				final Random particleRandom = new Random();
				// Copied into a final local so the anonymous handler can index the item arrays
				// when it runs later.
				final int itemIndex2 = i;
				final org.andengine.c.e.c itemButton = new org.andengine.c.e.c(
						itemBorder.B() / 2f,
						itemBorder.D() / 8f * 1f,
						game.buyButtonRegion,
						vertexBufferManager) {
					// Set by the down branch and cleared by the last two branches, so a release
					// acts only after a down on this button that was not since reset.
					boolean pressed = false;

					@Override
					public boolean a(
							final org.andengine.e.b.a_2 pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						if (pSceneTouchEvent.e()) {
							pressed = true;
							StoreScene.this.touchEnabled = true;
							// A press held longer than 0.3 seconds does not count as a click; an
							// earlier press's timer leaves a newer press alone.
							this.a(StoreScene.this.pressTimer = new org.andengine.b.b.b.b(0.3f,
									new org.andengine.b.b.b.a_2() {
										@Override
										public void a(
												org.andengine.b.b.b.b pTimerHandler) {
											if (pTimerHandler == StoreScene.this.pressTimer) {
												StoreScene.this.touchEnabled = false;
											}
										}
									}));
						} else if (pSceneTouchEvent.f() && pressed && touchEnabled) {
							if (game.clickSound != null) {
								game.clickSound.e();
							}

							// A non-null product id selects an online action; a null id makes this
							// a coin purchase priced from itemCosts.
							if (productIds[itemIndex2] != null) {
								if (productIds[itemIndex2].equals("TAPJOY_OFFERWALL")) {
									game.activity.purchasePlacement.requestContent();
								} else if (productIds[itemIndex2].equals("INVITE_FRIENDS")) {
									// When this static check fails, a release on the invite item
									// does nothing.
									if (com.facebook.share.a.a_2.c()) {
										AppInviteContent.a_2 builder = new AppInviteContent.a_2();
										builder.a = "https://fb.me/APP_LINK_ID";

										AppInviteContent content = new AppInviteContent(builder);

										com.facebook.share.a.a_2 shareDialog = new com.facebook.share.a.a_2(StoreScene.this.game.activity);

										com.facebook.g<com.facebook.share.a.a_2.b> callback = new com.facebook.g<com.facebook.share.a.a_2.b>() {
											@Override
											public void a() {
												// Adds 100 to the stored total rather than to the
												// in-memory balance; updateCoinsLabel then re-reads
												// it, so later coin purchases see the bonus.
												prefs.edit().putInt("coinsCollectedGP", 
												prefs.getInt("coinsCollectedGP", 0) + 100).commit();
												StoreScene.this.updateCoinsLabel();
											}

											@Override
											public void b() {
												// The error toast is posted to the UI thread, as the
												// coin-purchase toasts are.
												game.activity.runOnUiThread(new Runnable() {														
													@Override
													public void run() {
														Toast.makeText(game.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();															
													}
												});
											}

											@Override
											public void c() {
												game.activity.runOnUiThread(new Runnable() {														
													@Override
													public void run() {
														Toast.makeText(game.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();															
													}
												});
											}
										};

										// Any other callback manager type ends in an exception
										// thrown out of the touch handler; otherwise the callback
										// is registered before the dialog is shown.
										if (!(StoreScene.this.game.activity.callbackManager instanceof com.facebook.b.f)) {
											throw new com.facebook.i(
													"Unexpected CallbackManager, " +
															"please use the provided Factory.");
										}
										shareDialog.a((com.facebook.b.f) StoreScene.this.game.activity.callbackManager, callback);
										shareDialog.a(content);
									}
								} else if (productIds[itemIndex2].equals("WATCH_VIDEO_REWARDED")) {
									RewardedAds.show(false);
								} else {
									// Any other id is an in-app billing SKU, bought by driving the
									// helper's purchase steps and setting its fields directly.
									IabHelper billingHelper = game.activity.billingHelper;
									Activity purchaseActivity = game.activity;
									String sku = productIds[itemIndex2];
									IabHelper.OnIabPurchaseFinishedListener purchaseListener = game.activity.purchaseListener;
									billingHelper.checkNotDisposed();
									billingHelper.checkSetupDone("launchPurchaseFlow");
									// From here, each exit that does not launch the intent calls
									// flagEndAsync and reports a result to the listener, if one is
									// set.
									billingHelper.flagStartAsync("launchPurchaseFlow");
									if ("inapp".equals("subs") && !billingHelper.mSubscriptionsSupported) {
										IabResult result = new IabResult(-1009, "Subscriptions are not available.");
										billingHelper.flagEndAsync();
										if (purchaseListener != null) {
											purchaseListener.onIabPurchaseFinished(result, null);
										}
									} else {
										try {
											new StringBuilder("Constructing buy intent for ").append(sku)
													.append(", item type: ").append("inapp");
											Bundle buyIntentBundle = billingHelper.mService.getBuyIntent(3,
													billingHelper.mContext.getPackageName(), sku, "inapp", "");
											int response = IabHelper.getResponseCodeFromBundle(buyIntentBundle);
											// A nonzero response code in the bundle means the
											// service refused, and the listener receives that same
											// code.
											if (response != 0) {
												new StringBuilder("Unable to buy item, Error response: ")
														.append(IabHelper.getResponseDesc(response));
												billingHelper.flagEndAsync();
												IabResult result = new IabResult(response, "Unable to buy item");
												if (purchaseListener != null) {
													purchaseListener.onIabPurchaseFinished(result, null);
												}
											} else {
												PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
												new StringBuilder("Launching buy intent for ").append(sku)
														.append(". Request code: 10001");
												// The same request code 10001 is passed to
												// startIntentSenderForResult below.
												billingHelper.mRequestCode = 10001;
												billingHelper.mPurchaseListener = purchaseListener;
												billingHelper.mPurchasingItemType = "inapp";
												purchaseActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 10001,
														new Intent(), 0, 0, 0);
											}
										} catch (IntentSender.SendIntentException exception) {
											// Negative codes here tell local failures apart from
											// the service's own response codes.
											exception.printStackTrace();
											billingHelper.flagEndAsync();
											IabResult result = new IabResult(-1004, "Failed to send intent.");
											if (purchaseListener != null) {
												purchaseListener.onIabPurchaseFinished(result, null);
											}
										} catch (RemoteException exception) {
											exception.printStackTrace();
											billingHelper.flagEndAsync();
											IabResult result = new IabResult(-1001, "Remote exception while starting purchase flow");
											if (purchaseListener != null) {
												purchaseListener.onIabPurchaseFinished(result, null);
											}
										}
									}
								}
							} else {
								// Example: with 250 coins, the shield (cost 250) leaves 0 and sets
								// "star", while the lollipop (cost 300) only shows the
								// not-enough-coins toast. Balance, label and unlock flag are all
								// written on success.
								if (coins >= itemCosts[itemIndex2]) {
									coins -= itemCosts[itemIndex2];
									prefs.edit().putInt("coinsCollectedGP", coins).commit();
									coinsLabel.a(game.activity.getString(R.string.coins) + " " + String.valueOf(coins));
									billingPreferences.edit().putBoolean(itemUnlockKeys[itemIndex2], true)
									.commit();
									game.activity.runOnUiThread(new ToastRunnable(StoreScene.this, game.activity.getString(R.string.store_purchase_successfull)));
								} else {
									game.activity.runOnUiThread(new ToastRunnable(StoreScene.this, game.activity.getString(R.string.store_purchase_no_coins)));
								}
							}
						} else if (pSceneTouchEvent.i()) {
							pressed = false;
						} else if (pSceneTouchEvent.h()) {
							pressed = false;
						}
						// The event is passed on for every event type, so the button's own
						// handling still runs.
						return super.a(pSceneTouchEvent,
								pTouchAreaLocalX, pTouchAreaLocalY);
					}
				};

				this.a((org.andengine.c.c.d) itemButton);
				itemBorder.c(itemButton);

				// Recomputed for each shown box, so the last box sets the left bound; for a z()
				// value of 1190 it is -(1190 - 1200 + 150) = -140. If no box is shown, it stays 0.
				minScrollX = -(itemBorder.z() - 1200f + 150f);

				actualIndex = actualIndex + 1;
			}
		}
		
		// Passes every event on, then closes on release; returning true claims the event.
		final org.andengine.c.e.c backButton = new org.andengine.c.e.c(
				600f,
				85,
				game.backButtonRegion, vertexBufferManager) {
			@Override
			public boolean a(
					final org.andengine.e.b.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent,
						pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (pSceneTouchEvent.f()) {
					close();
				}
				return true;
			}
		};
		backButton.g(0.7f);
		a((org.andengine.c.c.d) backButton);
		c(backButton);

		game.storeScene = this;
		aL = true;
	}

	@Override
	public boolean a(
			org.andengine.e.b.a_2 pSceneTouchEvent) {
		// A down records the touch x and the container's z() value. An up clears dragOffset, so
		// moves before the next down are ignored.
		if (pSceneTouchEvent.e()) {
			dragOffset = pSceneTouchEvent.a();
			scrollStart = scrollContainer.z();
		} else if (pSceneTouchEvent.f()) {
			dragOffset = 0f;
		} else if (pSceneTouchEvent.g()) {
			// Example: a down at 500 with the container at 0, then a move to 400, gives target = 0
			// - (500 - 400) = -100. That is below the start, so only minScrollX limits it; moving
			// right instead is limited by maxScrollX. A down exactly at x 0 leaves dragOffset 0
			// and disables that drag.
			if (dragOffset > 0) {
				scrollTarget = scrollStart
						- (dragOffset - pSceneTouchEvent.a());

				if (scrollTarget >= scrollStart) {
					if (scrollTarget <= maxScrollX) {
						scrollContainer.b(scrollTarget);
					} else {
						scrollContainer.b(maxScrollX);
					}
				} else if (scrollTarget >= minScrollX) {
					scrollContainer.b(scrollTarget);
				} else {
					scrollContainer.b(minScrollX);
				}
			}
		}
		return super.a(pSceneTouchEvent);
	}
	
	/**
	 * Closes the store and returns to the scene it was opened from; the back button and the back
	 * key both end here.
	 */
	public void close() {
		previousScene.o();
		game.storeOpen = false;
		if (game.clickSound != null) {
			game.clickSound
			.e();
		}
		// Cleared so the game state no longer refers to this store.
		game.storeScene = null;
		if (hud != null) {
			hud.g();
		}
		// The balance is copied into settings only when they exist and this is not the first run;
		// otherwise it stays only in preferences.
		if (GameState.getInstance().settings != null && !GameState.getInstance().firstRun) {
			GameState.getInstance().settings.coins = coins;
			GameState.getInstance().settings.save();
			GameState.getInstance().settings.refresh();
		}

		if (returnToGame) {
			gameScene.o.c(0f);
		}
		// Errors from the boss loop sound are swallowed so they do not escape close().
		if (game.bossAwake) {
			try {
				game.bossLoopSound.g();
			} catch (Exception exception) {

			}
		}
	}

	/**
	 * Replaces the in-memory balance with the stored total and redraws the label; the invite
	 * reward calls this after writing its coins.
	 */
	public void updateCoinsLabel() {
		coins = prefs.getInt("coinsCollectedGP", 0);
		coinsLabel.a(game.activity.getString(R.string.coins) + " " + String.valueOf(coins));
	}
}
