/*
 * Runs one level of a word-guessing game. The player taps a patterned cover bitmap to punch round
 * holes that reveal a hidden image, then moves letters from a pool grid into word slots until the
 * slots spell the image's word. Progress is written to the shared "levelPreferences" store after
 * each change, so `onResume` can rebuild the same state: holes punched, letters placed, hints used
 * and time spent. Paid hints spend in-game money through `MoneyUtils`. When money runs short,
 * `GetCreamPurchasesTask` lists in-app items from the bound billing service, and the purchase
 * result comes back through `onActivityResult`, which credits the money. Finishing or skipping a
 * level clears the per-level keys and moves the stored level on.
 */
package ru.priradex.guessimage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.analytics.tracking.android.StandardExceptionParser;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import ru.priradex.guessimage.App;
import ru.priradex.guessimage.GuessImage;
import ru.priradex.guessimage.MoneyUtils;
import ru.priradex.guessimage.adapter.AppliedLettersAdapter;
import ru.priradex.guessimage.adapter.AvailableLettersAdapter;
import ru.priradex.guessimage.adapter.CorrectLettersAdapter;
import ru.priradex.guessimage.adapter.IncorrectLettersAdapter;
import ru.priradex.guessimage.util.IabHelper;
import ru.priradex.guessimage.util.RandomString;
import ru.priradex.guessimagehard.R;

/**
 * Serves as the item-click listener for both letter grids. `onItemClick` tells them apart by the
 * parent view id.
 */
public class GuessWordLevelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	//Будет считываться из файла настроек
	private int m_level = PREFERENCES.getInt(PREFERENCE_LEVEL, 1);
	/**
	 * Number of reveal taps granted at the start of a level. The same number is added each time
	 * the add-attempts hint is bought.
	 */
	private static final int BLOCKS_PACK = 10;
	/**
	 * Hint prices in in-game money, checked and deducted by `checkHintCanApplied`. They are also
	 * shown on the hints dialog and in the buy-attempts dialog title.
	 */
	public static final int ADD_ATTEMPTS_HINT_COST = 40;
	public static final int OPEN_LETTER_HINT_COST = 50;
	public static final int REMOVE_LETTERS_HINT_COST = 60;
	public static final int SKIP_LEVEL_HINT_COST = 100;
	private static final int HINTS_BUTTON_ANIMATION_FIRST_DELAY = 10000;
	private static final int HINTS_BUTTON_ANIMATION_PERIOD = 7000;
	/**
	 * Product ids of the purchasable money packs. `onActivityResult` credits 100, 200 or 500
	 * according to which id the purchase data names.
	 */
	private static final String SKU_CREAM_100 = "cream_100";
	private static final String SKU_CREAM_200 = "cream_200";
	private static final String SKU_CREAM_500 = "cream_500";
	/**
	 * Keys of the per-level state in `PREFERENCES`. `resetPreferencesForNextLevel` removes the
	 * attempts, letters, blocks and time keys so the next level starts fresh.
	 */
	private static final String PREFERENCE_ATTEMPTS_COUNT = "attemptsCount";
	private static final String PREFERENCE_TOTAL_ATTEMPTS_COUNT = "totalAttemptsCount";
	private static final String PREFERENCE_AVAILABLE_LETTERS = "availableLetters";
	private static final String PREFERENCE_APPLIED_LETTERS = "appliedLetters";
	private static final String PREFERENCE_APPLIED_BLOCKS = "appliedBlocks";
	private static final String PREFERENCE_OPEN_LETTERS_COUNT = "openLetterCount";
	/**
	 * Package-visible so other screens can read the current level and the skipped-level list. The
	 * skipped list is a comma-separated string of level numbers.
	 */
	static final String PREFERENCE_LEVEL = "level";
	static final String PREFERENCE_SKIPPED_LEVELS = "skippedLevels";
	static final String PREFERENCE_SHOW_SKIPPED_LEVELS = "showSkippedLevels";
	private static final String PREFERENCE_HINT_SHOWED = "hintShowed";
	private static final String PREFERENCE_LEVEL_TIME = "levelTime";
	/**
	 * Created when the class loads, so `App.s_context` must already be set before this class is
	 * first touched.
	 */
	static final SharedPreferences PREFERENCES = App.s_context.getSharedPreferences("levelPreferences", Context.MODE_PRIVATE);
	/**
	 * Column count of the letter pool grid. It is also the divisor that sizes every letter cell,
	 * so word slots and pool cells share one width.
	 */
	private static final int MAX_LETTERS_IN_ROW = 8;
	/**
	 * Reveal budget for the current level. `onTouch` on the cover only punches a hole while
	 * `m_openedBlocksCount` is below this.
	 */
	private int m_totalBlocksCount = BLOCKS_PACK;
	/**
	 * Request code for the billing purchase flow. `onActivityResult` acts only on results carrying
	 * this code.
	 */
	private static final int RC_REQUEST = 10001;
	@Nullable
	private IInAppBillingService m_service;
	/**
	 * Keeps `m_service` in step with the binding made in `onCreate`. Every billing call checks or
	 * asserts it, because it stays null until the connection arrives and becomes null again on
	 * disconnect.
	 */
	private final ServiceConnection m_serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			m_service = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			m_service = IInAppBillingService.Stub.asInterface(service);
		}
	};
	/**
	 * Holes punched so far on this level. Together with `m_totalBlocksCount` it is shown as
	 * "used/total" and persisted by `initAttemptsCountView`.
	 */
	private int m_openedBlocksCount = 0;
	/**
	 * Length of the word prefix locked in by the open-letter hint. Word slots below this index
	 * cannot be cleared in `onItemClick`, and the adapters receive it to mark them.
	 */
	private int m_openedLettersCount = 0;
	private int m_wordLength = 0;
	/**
	 * Word slots, one char per letter of the word, with a space meaning empty. Persisted as a
	 * string under the applied-letters key.
	 */
	private char[] m_selectedChars = new char[0];
	/**
	 * Letter pool; a space marks a cell whose letter was moved into the word or removed by a hint.
	 * Letters shuttle between this array and `m_selectedChars` through `fillEmptyLetter`.
	 */
	private char[] m_letters = new char[0];
	private GuessImage m_guessImage;
	private TextView m_moneysView;
	private TextView m_attemptsCountView;
	private GridView m_wordGridView;
	private GridView m_lettersGridView;
	private ViewGroup m_hintsDialog;
	/**
	 * Once true, letter clicks, the hints dialog and the hint-button shake are all ignored.
	 */
	private boolean m_levelComplete;
	/**
	 * Cleared when the "not enough steps" cat animation starts, so that animation plays at most
	 * once per activity instance.
	 */
	private boolean m_catNoStepsCanShow = true;
	/**
	 * Cleared while the attempts-counter pulse runs, so repeated taps on an exhausted cover do not
	 * restart the pulse mid-way.
	 */
	private boolean m_stepsAnimationCanRun = true;
	/**
	 * Screen-sized cover drawn over the image. Holes are cleared into it, and it is recycled in
	 * `onDestroy`.
	 */
	@Nullable
	private Bitmap m_holderBitmap;
	private ImageView m_holderImage;
	private int m_letterSize;
	/**
	 * Created lazily by `showAttemptCountAnimation` and reused for every pulse. `onDestroy`
	 * detaches its listener.
	 */
	@Nullable
	private Animation m_attemptsCountViewAnimation;
	private Animation m_hintsButtonAnimation;
	/**
	 * Wall-clock start of the current visible session. `onPause` and `onLevelComplete` add the
	 * time since this mark to the stored level time.
	 */
	private long m_startLevelTime;
	/**
	 * Banners added inside the hints dialog. They are resumed, paused and destroyed together with
	 * the activity lifecycle.
	 */
	private final List<AdView> m_adViews;

	/**
	 * Chooses the level before any lifecycle call. The field initializer has already loaded the
	 * stored level, which `getLevelNumber` uses as its fallback.
	 */
	public GuessWordLevelActivity() {
		m_level = getLevelNumber();
		m_adViews = new ArrayList<>(4);
	}

	/**
	 * Sets the layout, binds the billing service and loads the page banner. All level state is
	 * built later in `onResume`, so it is rebuilt each time the screen returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guess_word_level);

		// Bind to the in-app billing service.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Pinning the package makes the bind intent explicit, so only the store app's billing
		// service is bound.
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, m_serviceConnection, Context.BIND_AUTO_CREATE);

		final AdView adView = (AdView) findViewById(R.id.page_guess_image_ad_view);
		adView.setAdListener(new AdListener() {
		});
		final AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
	}

	/**
	 * Receives the outcome of the purchase flow launched from the buy-cream dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RC_REQUEST == requestCode) {
			// A nonzero response code means the store reported a problem. Codes 1, 3, 4 and 7 each
			// get their own message; any other nonzero code gets the generic error.
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			m_tracker.send(new HitBuilders.EventBuilder().setCategory("Purchase").setAction("Response code").setLabel(String.valueOf(responseCode)).build());
			if (responseCode != 0) {
				if (1 == responseCode) {
					Toast.makeText(App.s_context, R.string.error_buy_cream_canceled, Toast.LENGTH_LONG).show();
				} else if (3 == responseCode) {
					Toast.makeText(App.s_context, R.string.error_buy_cream_billing_unavailable, Toast.LENGTH_LONG).show();
				} else if (4 == responseCode) {
					Toast.makeText(App.s_context, R.string.error_but_cream_item_not_available, Toast.LENGTH_LONG).show();
				} else if (7 == responseCode) {
					Toast.makeText(App.s_context, R.string.error_buy_cream_already_owned, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(App.s_context, App.s_context.getString(R.string.error_buy_cream), Toast.LENGTH_LONG).show();
				}
			} else {
				// Money is credited only for `RESULT_OK` with purchase data present. A cancelled
				// or empty result only shows the error or nothing.
				m_tracker.send(new HitBuilders.EventBuilder().setCategory("Purchase").setAction("Response code").setLabel(String.valueOf(resultCode)).build());
				if (Activity.RESULT_OK == resultCode) {
					try {
						final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
						if (purchaseData == null) {
							Toast.makeText(App.s_context, App.s_context.getString(R.string.error_buy_cream), Toast.LENGTH_LONG).show();
							m_tracker.send(new HitBuilders.EventBuilder().setCategory("Purchase").setAction("Errors").setLabel("Purchases data is null").build());
						} else {
							// The purchase data is JSON. Its `productId` selects the amount and
							// its `purchaseToken` is used to consume the purchase. An id outside
							// the three packs credits nothing but is still consumed.
							final JSONObject jo = new JSONObject(purchaseData);
							final String sku = jo.getString("productId");
							if (SKU_CREAM_100.equals(sku)) {
								MoneyUtils.addMoney(100);
							} else if (SKU_CREAM_200.equals(sku)) {
								MoneyUtils.addMoney(200);
							} else if (SKU_CREAM_500.equals(sku)) {
								MoneyUtils.addMoney(500);
							}

							m_tracker.send(new HitBuilders.EventBuilder().setCategory("Purchase").setAction("Success sku").setLabel(sku).build());
							assert m_service != null;
							// Consuming the purchase lets the same pack be bought again. A remote
							// failure here is reported after the money was already added.
							m_service.consumePurchase(3, getPackageName(), jo.getString("purchaseToken"));
						}
					} catch (JSONException e) {
						m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
					} catch (RemoteException e) {
						m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
					}
				}
			}
		}
	}

	/**
	 * Returns the level to play. Normally that is the stored level; in skipped-levels mode it is
	 * the first skipped level that still has an image.
	 */
	private int getLevelNumber() {
		List<String> skippedLevels = new ArrayList<>();
		String skippedLevelsStr = PREFERENCES.getString(PREFERENCE_SKIPPED_LEVELS, "");
		int level = PREFERENCES.getInt(PREFERENCE_LEVEL, 1);
		final boolean showSkippedLevels = PREFERENCES.getBoolean(PREFERENCE_SHOW_SKIPPED_LEVELS, false);
		// Skipped-levels mode replays levels the player skipped. With an empty list the mode is
		// switched off and the stored level is used.
		if (showSkippedLevels) {
			if (skippedLevelsStr != null && !skippedLevelsStr.isEmpty()) {
				final String[] skippedLevelsArr = skippedLevelsStr.split(",");
				if (skippedLevelsArr != null) {
					Collections.addAll(skippedLevels, skippedLevelsArr);
				}
				// Takes entries in list order. For example, with "4,9" where level 4 has an image,
				// level 4 is chosen and "9" is written back. Entries that fail to parse or load
				// are reported and passed over.
				for (final String skippedLevel : skippedLevels) {
					try {
						level = Integer.parseInt(skippedLevel);
						GuessImage guessImage = GuessImage.getNextImage(level, (App) getApplication());
						if (guessImage != null) {
							skippedLevels.remove(skippedLevel);
							// Breaking right after `remove` keeps the for-each from iterating the
							// changed list again.
							break;
						}
					} catch (Exception e) {
						m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
					}
				}
				// After the loop, `level` holds the chosen entry or the last one tried. If that
				// still has no image, the stored level is restored and the mode is turned off.
				GuessImage guessImage = GuessImage.getNextImage(level, (App) getApplication());
				if (guessImage == null) {
					level = m_level;
					PREFERENCES.edit().putBoolean(PREFERENCE_SHOW_SKIPPED_LEVELS, false).commit();
				} else {
					// Rejoins the remaining entries with commas, without a trailing comma, so the
					// chosen level is no longer in the saved list.
					final StringBuilder stringBuilder = new StringBuilder();
					final int skippedLevelsListSize = skippedLevels.size();
					for (int i = 0; i < skippedLevelsListSize; i++) {
						stringBuilder.append(skippedLevels.get(i));
						if (i != skippedLevelsListSize - 1) {
							stringBuilder.append(',');
						}
					}
					PREFERENCES.edit().putString(PREFERENCE_SKIPPED_LEVELS, stringBuilder.toString()).commit();
				}
			} else {
				PREFERENCES.edit().putBoolean(PREFERENCE_SHOW_SKIPPED_LEVELS, false).commit();
			}
		}
		return level;
	}

	/**
	 * Restores the whole level from preferences and builds the views. If no image exists for the
	 * level, it ends the game and opens the game-over screen instead.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Collapses the page banner to zero height when there is no network, so the empty ad slot
		// takes no space.
		findViewById(R.id.page_guess_image_ad_view).getLayoutParams().height = isNetworkAvailable() ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
		//Метрика
		m_tracker.setScreenName("GuessImageActivity level " + m_level);
		m_tracker.send(new HitBuilders.AppViewBuilder().build());
		final TextView titleView = (TextView) findViewById(R.id.page_guess_image_title);
		titleView.setTypeface(TYPEFACE_NORMAL);
		titleView.setText(App.s_context.getString(R.string.title_activity_guess_image, m_level));
		// Counts default to 0 used, `BLOCKS_PACK` total and 0 opened letters on a fresh level,
		// because the reset removes these keys.
		m_openedBlocksCount = PREFERENCES.getInt(PREFERENCE_ATTEMPTS_COUNT, 0);
		m_totalBlocksCount = PREFERENCES.getInt(PREFERENCE_TOTAL_ATTEMPTS_COUNT, BLOCKS_PACK);
		m_openedLettersCount = PREFERENCES.getInt(PREFERENCE_OPEN_LETTERS_COUNT, 0);
		m_guessImage = GuessImage.getNextImage(m_level, (App) getApplication());
		if (m_guessImage == null) {
			finish();
			App.s_context.startActivity(new Intent(App.s_context, GameOverActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		} else {
			m_wordLength = m_guessImage.m_word.length();
			// Saved slots are kept only if their count equals the word length. Otherwise all slots
			// are reset to spaces and saved.
			m_selectedChars = PREFERENCES.getString(PREFERENCE_APPLIED_LETTERS, "").toCharArray();
			if (m_selectedChars == null || m_selectedChars.length != m_wordLength) {
				m_selectedChars = new char[m_wordLength];
				Arrays.fill(m_selectedChars, ' ');
				PREFERENCES.edit().putString(PREFERENCE_APPLIED_LETTERS, new String(m_selectedChars)).commit();
			}
			m_letters = PREFERENCES.getString(PREFERENCE_AVAILABLE_LETTERS, "").toCharArray();
			// The saved pool is discarded when it is empty, has the wrong size, or together with
			// the slots can no longer spell the word. Then both pool and slots restart from the
			// image's letters.
			if (m_letters == null || m_letters.length == 0 || m_letters.length != m_guessImage.m_letters.length || !checkLettersCorrect()) {
				m_letters = new char[m_guessImage.m_letters.length];
				System.arraycopy(m_guessImage.m_letters, 0, m_letters, 0, m_letters.length);
				m_selectedChars = new char[m_wordLength];
				Arrays.fill(m_selectedChars, ' ');
				PREFERENCES.edit().putString(PREFERENCE_AVAILABLE_LETTERS, new String(m_letters)).putString(PREFERENCE_APPLIED_LETTERS, new String(m_selectedChars)).commit();
			}
			// The views are built only after the letter arrays are settled, because `initLetters`
			// hands those arrays to the grid adapters.
			initImage();
			initLetters();
			initAttemptsCountView();
			initMoneysView();
			initHintDialog();

			for (AdView adView : m_adViews) {
				if (adView != null) {
					adView.resume();
				}
			}

			// Shakes the hints button 10 s after resume and then every 7 s until the level is
			// complete. The timer fires off the UI thread, so the animation is posted with
			// `runOnUiThread`.
			m_hintsButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!m_levelComplete) {
								findViewById(R.id.page_guess_image_hints_button).startAnimation(m_hintsButtonAnimation);
							}
						}
					});
				}
			};
			// Registers the task in `m_timerTasks` and creates the shared timer if needed. A new
			// task is scheduled on every resume.
			m_timerTasks.add(timerTask);
			if (m_timer == null) {
				m_timer = new Timer();
			}
			m_timer.schedule(timerTask, HINTS_BUTTON_ANIMATION_FIRST_DELAY, HINTS_BUTTON_ANIMATION_PERIOD);
			// Starts the session clock that `onPause` later adds to the stored level time.
			m_startLevelTime = System.currentTimeMillis();
		}
	}

	/**
	 * Pauses dialog banners and adds this session's duration to the stored level time. For
	 * example, a stored 60000 ms plus a 15000 ms session saves 75000 ms.
	 */
	@Override
	protected void onPause() {
		for (AdView adView : m_adViews) {
			if (adView != null) {
				adView.pause();
			}
		}
		PREFERENCES.edit().putLong(PREFERENCE_LEVEL_TIME, PREFERENCES.getLong(PREFERENCE_LEVEL_TIME, 0) + System.currentTimeMillis() - m_startLevelTime).commit();
		super.onPause();
	}

	/**
	 * Releases animations, the billing binding, the cover bitmap and the dialog banners.
	 * Everything is wrapped so a failure there still lets `super.onDestroy` run.
	 */
	@Override
	public void onDestroy() {
		try {
			if (m_attemptsCountView != null) {
				m_attemptsCountView.setAnimation(null);
			}
			if (m_attemptsCountViewAnimation != null) {
				m_attemptsCountViewAnimation.setAnimationListener(null);
				m_attemptsCountViewAnimation = null;
			}
			// Unbinding is caught on its own so that the failure is reported, while the cleanup
			// after it still runs.
			try {
				unbindService(m_serviceConnection);
			} catch (Throwable e) {
				m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
			}
			if (m_holderBitmap != null) {
				m_holderBitmap.recycle();
				m_holderBitmap = null;
			}
			for (AdView adView : m_adViews) {
				if (adView != null) {
					adView.destroy();
				}
			}
		} catch (Throwable ignored) {
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		//Если нужно закрыть диалог подсказок
		if (!closeHintsDialog()) {
			//Если диалог подсказок не открыт, что то увидим
			super.onBackPressed();
		}
	}

	/**
	 * Shows the level image under a cover bitmap and re-punches the holes saved for this level. It
	 * installs the touch handler that punches new holes, and shows the one-time tap hint.
	 */
	private void initImage() {
		ImageView image = (ImageView) findViewById(R.id.page_guess_image_image);
		image.setImageResource(m_guessImage.m_imageRes);
		// The cover is a full-screen ARGB bitmap. The alpha channel is needed so cleared circles
		// become transparent and let the image show through.
		m_holderBitmap = Bitmap.createBitmap(METRICS.widthPixels, METRICS.heightPixels, Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(m_holderBitmap);
		// Tiles the pattern across the cover. Without a pattern bitmap, the cover is filled with a
		// plain color.
		final BitmapDrawable pattern = (BitmapDrawable) App.s_context.getResources().getDrawable(R.drawable.pattern_image_holder);
		if (pattern == null) {
			canvas.drawColor(App.s_context.getResources().getColor(R.color.holder_place_bg));
		} else {
			final Bitmap bitmap = pattern.getBitmap();
			final BitmapShader fillBMPShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			final Paint fillPaint = new Paint();
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setShader(fillBMPShader);
			canvas.drawRect(new Rect(0, 0, METRICS.widthPixels, METRICS.heightPixels), fillPaint);
		}
		// Used as the hole radius: one sixteenth of the screen width, e.g. 45 px on a 720 px wide
		// screen.
		final int blockSize = METRICS.widthPixels / 16;

		final Paint paint = new Paint();
		paint.setColor(App.s_context.getResources().getColor(android.R.color.transparent));
		// `CLEAR` mode erases pixels to full transparency, which is what punches the hole; the
		// paint color has no effect under it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		// Saved holes are stored as "x;y" pairs joined by "|". An empty string splits into one
		// empty entry, which fails the length-2 check and draws nothing.
		final String[] alreadyAppliedBlocksArray = PREFERENCES.getString(PREFERENCE_APPLIED_BLOCKS, "").split("\\|");
		for (final String anAlreadyAppliedBlocksArray : alreadyAppliedBlocksArray) {
			final String[] coordinates = anAlreadyAppliedBlocksArray.split(";");
			if (coordinates.length == 2) {
				final float x = Float.parseFloat(coordinates[0]);
				final float y = Float.parseFloat(coordinates[1]);
				canvas.drawCircle(x, y, blockSize, paint);
			}
		}
		m_holderImage = (ImageView) findViewById(R.id.page_guess_image_placeholder);
		m_holderImage.setImageBitmap(m_holderBitmap);
		// Each finger-down punches one hole while budget remains and saves its coordinates. At the
		// limit it only pulses the counter. Returning true keeps the gesture on the cover.
		m_holderImage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (m_openedBlocksCount >= m_totalBlocksCount) {
						if (m_stepsAnimationCanRun) {
							if (m_attemptsCountView != null) {
								showAttemptCountAnimation();
							}
						}
					} else {
						// Draws through the same canvas captured above, which writes into
						// `m_holderBitmap`. The bitmap is then set on the view again so it shows
						// the change.
						final float x = event.getX();
						final float y = event.getY();
						canvas.drawCircle(x, y, blockSize, paint);
						m_holderImage.setImageBitmap(m_holderBitmap);
						++m_openedBlocksCount;
						// Appends the new point to the stored list, adding the "|" separator only
						// when the list already has points.
						String alreadyAppliedBlocks = PREFERENCES.getString(PREFERENCE_APPLIED_BLOCKS, "");
						if (!alreadyAppliedBlocks.isEmpty()) {
							alreadyAppliedBlocks += "|";
						}
						PREFERENCES.edit().putString(PREFERENCE_APPLIED_BLOCKS, alreadyAppliedBlocks + x + ";" + y).commit();
						initAttemptsCountView();
						// The tap that uses up the last reveal also plays the cat animation, once
						// per activity.
						if (m_openedBlocksCount >= m_totalBlocksCount) {
							if (m_catNoStepsCanShow) {
								showCatNotEnoughStepsAnimation();
							}
						}
					}
				}
				return true;
			}
		});

		// The tap hint shows until it is touched once. After that the saved flag hides it for
		// good. Returning false lets the touch pass on.
		if (!PREFERENCES.getBoolean(PREFERENCE_HINT_SHOWED, false)) {
			final TextView hintView = (TextView) findViewById(R.id.page_guess_image_hint);
			hintView.setTypeface(TYPEFACE_NORMAL);
			hintView.setVisibility(View.VISIBLE);
			hintView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setVisibility(View.GONE);
						PREFERENCES.edit().putBoolean(PREFERENCE_HINT_SHOWED, true).commit();
					}
					return false;
				}
			});
		}
	}

	/**
	 * Sizes the word-slot grid and the pool grid to the same cell width and centers both with side
	 * padding.
	 */
	private void initLetters() {
		final int spacing = App.s_context.getResources().getDimensionPixelSize(R.dimen.letter_horizontal_spacing);
		// Fits eight cells and eight gaps into the screen width. For example, width 720 and
		// spacing 10 give (720 − 80) / 8 = 80 px per cell.
		m_letterSize = (METRICS.widthPixels - spacing * MAX_LETTERS_IN_ROW) / MAX_LETTERS_IN_ROW;
		m_wordGridView = (GridView) findViewById(R.id.page_guess_image_word);
		m_wordGridView.setNumColumns(m_wordLength);
		m_wordGridView.setColumnWidth(m_letterSize);
		m_wordGridView.setGravity(Gravity.CENTER);
		m_wordGridView.setAdapter(new AppliedLettersAdapter(m_selectedChars, m_letterSize, m_openedLettersCount));
		m_wordGridView.setOnItemClickListener(this);
		// Centers the word. With the numbers above and a 5-letter word: (720 − 90 × 5 + 10) / 2 =
		// 140 px on each side.
		int padding = (METRICS.widthPixels - (m_letterSize + spacing) * m_wordLength + spacing) / 2;
		m_wordGridView.setPadding(padding, 0, padding, 0);

		m_lettersGridView = (GridView) findViewById(R.id.page_guess_image_letters);
		m_lettersGridView.setNumColumns(MAX_LETTERS_IN_ROW);
		m_lettersGridView.setAdapter(new AvailableLettersAdapter(m_letters, m_letterSize));
		m_lettersGridView.setOnItemClickListener(this);
		m_lettersGridView.setColumnWidth(m_letterSize);
		// Same centering for the eight-column pool: (720 − 90 × 8 + 10) / 2 = 5 px.
		padding = (METRICS.widthPixels - (m_letterSize + spacing) * MAX_LETTERS_IN_ROW + spacing) / 2;
		m_lettersGridView.setPadding(padding, 0, padding, 0);
	}

	/**
	 * Clears every per-level key, including the accumulated time, so the next level starts from
	 * defaults. The level number advances only outside skipped-levels mode, since there the next
	 * level comes from the skipped list.
	 */
	private void resetPreferencesForNextLevel() {
		PREFERENCES.edit().remove(PREFERENCE_ATTEMPTS_COUNT).remove(PREFERENCE_TOTAL_ATTEMPTS_COUNT).remove(PREFERENCE_OPEN_LETTERS_COUNT).remove(PREFERENCE_AVAILABLE_LETTERS).remove(PREFERENCE_APPLIED_LETTERS).remove(PREFERENCE_APPLIED_BLOCKS).remove(PREFERENCE_LEVEL_TIME).commit();
		final boolean showSkippedLevels = PREFERENCES.getBoolean(PREFERENCE_SHOW_SKIPPED_LEVELS, false);
		if (!showSkippedLevels) {
			PREFERENCES.edit().putInt(PREFERENCE_LEVEL, m_level + 1).commit();
		}
	}

	/**
	 * Returns true only when the dialog was visible and has now been hidden. `onBackPressed`
	 * relies on this to decide whether to leave the screen.
	 */
	private boolean closeHintsDialog() {
		boolean result = false;
		if (m_hintsDialog != null && m_hintsDialog.getVisibility() == View.VISIBLE) {
			m_hintsDialog.setVisibility(View.GONE);
			result = true;
		}
		return result;
	}

	/**
	 * Looks up the counter view once, then refreshes its "used/total" text, e.g. "3/10". It saves
	 * both counts on every call, so each reveal and each bought pack is persisted immediately.
	 */
	private void initAttemptsCountView() {
		if (m_attemptsCountView == null) {
			m_attemptsCountView = (TextView) findViewById(R.id.page_guess_image_actionbar_attempts_count);
			m_attemptsCountView.setTypeface(TYPEFACE_NORMAL);
		}
		m_attemptsCountView.setText(m_openedBlocksCount + "/" + m_totalBlocksCount);
		PREFERENCES.edit().putInt(PREFERENCE_ATTEMPTS_COUNT, m_openedBlocksCount).putInt(PREFERENCE_TOTAL_ATTEMPTS_COUNT, m_totalBlocksCount).commit();
	}

	/**
	 * Looks up the money view once and shows the current balance. It is called after every spend
	 * so the display follows `MoneyUtils`.
	 */
	private void initMoneysView() {
		if (m_moneysView == null) {
			m_moneysView = (TextView) findViewById(R.id.page_guess_image_actionbar_money_count);
			m_moneysView.setTypeface(TYPEFACE_NORMAL);
		}
		m_moneysView.setText(String.valueOf(MoneyUtils.getMoney()));
	}

	/**
	 * Offers extra reveals in a confirm dialog whose title shows the price. "Yes" runs the same
	 * path as the hints-dialog button, and both buttons close the dialog.
	 */
	public void onAttemptsCountViewClick(final View view) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_buy_attempts);
		dialog.findViewById(R.id.dialog_buy_attempts_yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAddAttemptsHintClick(v);
				if (dialog.isShowing()) {
					dialog.cancel();
				}
			}
		});
		dialog.findViewById(R.id.dialog_buy_attempts_no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.cancel();
				}
			}
		});
		final TextView title = (TextView) dialog.findViewById(R.id.dialog_buy_attempts_title);
		title.setTypeface(TYPEFACE_NORMAL);
		title.setMinWidth((int) (0.9 * METRICS.widthPixels));
		title.setText(App.s_context.getString(R.string.dialog_buy_attempts_title, ADD_ATTEMPTS_HINT_COST));
		((TextView) dialog.findViewById(R.id.dialog_buy_attempts_yes_text)).setTypeface(TYPEFACE_NORMAL);
		((TextView) dialog.findViewById(R.id.dialog_buy_attempts_no_text)).setTypeface(TYPEFACE_NORMAL);

		dialog.show();
	}

	/**
	 * Starts loading the purchasable packs in the background and tracks the task in `m_tasks`. It
	 * also runs from `checkHintCanApplied` with a null view when money is short.
	 */
	public void onMoneyBuyClick(final View view) {
		closeHintsDialog();

		// Uses the thread-pool executor on Honeycomb and later. `execute()` there runs tasks one
		// at a time on a shared serial executor.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			m_tasks.add(new GetCreamPurchasesTask().execute());
		} else {
			m_tasks.add(new GetCreamPurchasesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
		}
		m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Money").setLabel("Cream buy click").build());
	}

	/**
	 * Builds the hints dialog once; later calls find `m_hintsDialog` set and do nothing. It fills
	 * in the prices and adapts the layout to the screen width.
	 */
	private void initHintDialog() {
		// A tap on the dim background or on the close button hides the dialog.
		if (m_hintsDialog == null) {
			m_hintsDialog = (ViewGroup) findViewById(R.id.hints_dialog);
			m_hintsDialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeHintsDialog();
				}
			});
			setAllChildTypeface(m_hintsDialog);
			((TextView) m_hintsDialog.findViewById(R.id.hints_dialog_open_letter_cost)).setText(String.valueOf(OPEN_LETTER_HINT_COST));
			((TextView) m_hintsDialog.findViewById(R.id.hints_dialog_buy_attempts_cost)).setText(String.valueOf(ADD_ATTEMPTS_HINT_COST));
			((TextView) m_hintsDialog.findViewById(R.id.hints_dialog_remove_letters_cost)).setText(String.valueOf(REMOVE_LETTERS_HINT_COST));
			((TextView) m_hintsDialog.findViewById(R.id.hints_dialog_skip_level_cost)).setText(String.valueOf(SKIP_LEVEL_HINT_COST));
			m_hintsDialog.findViewById(R.id.hints_dialog_close_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeHintsDialog();
				}
			});
			final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) m_hintsDialog.findViewById(R.id.hints_dialog_main_layout).getLayoutParams();
			// When 90% of the screen is at least 320 dp, the dialog gets a width capped at 500 dp
			// and the screen width, and it always gets a banner. The standard banner size is 320
			// dp wide.
			if (0.9 * METRICS.widthPixels >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, METRICS)) {
				if (layoutParams != null) {
					layoutParams.width = (int) Math.min(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, METRICS), METRICS.widthPixels);
				}
				addAdBannerToHintDialog();
			} else {
				// On narrower screens the dialog fills the width with no margins. A banner is
				// still added if the full width reaches 320 dp.
				if (METRICS.widthPixels >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, METRICS)) {
					addAdBannerToHintDialog();
				}
				if (layoutParams != null) {
					layoutParams.width = ViewGroup.MarginLayoutParams.FILL_PARENT;
					layoutParams.rightMargin = 0;
					layoutParams.leftMargin = 0;
					layoutParams.bottomMargin = 0;
					layoutParams.topMargin = 0;
				}
				final ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) m_hintsDialog.findViewById(R.id.hints_dialog_close_button).getLayoutParams();
				if (layoutParams1 != null) {
					layoutParams1.rightMargin = 0;
					layoutParams1.topMargin = 0;
				}
			}
		}
	}

	/**
	 * Buys another pack of reveals, e.g. 10/10 becomes 10/20. The counter pulses to show the
	 * change, and money is spent only when `checkHintCanApplied` approves.
	 */
	public void onAddAttemptsHintClick(final View view) {
		closeHintsDialog();

		if (checkHintCanApplied(ADD_ATTEMPTS_HINT_COST)) {
			m_totalBlocksCount += BLOCKS_PACK;
			initAttemptsCountView();

			showAttemptCountAnimation();

			PREFERENCES.edit().putInt(PREFERENCE_TOTAL_ATTEMPTS_COUNT, m_totalBlocksCount).commit();
			initMoneysView();
			m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Hints").setLabel("Add attempts").build());
		}
	}

	/**
	 * Blanks every pool letter that the word does not need, keeping one pool letter for each
	 * letter occurrence in the word.
	 */
	public void onRemoveLettersClick(final View view) {
		closeHintsDialog();

		if (checkHintCanApplied(REMOVE_LETTERS_HINT_COST)) {
			String word = m_guessImage.m_word;
			// Each kept letter consumes one occurrence from a working copy of the word. For word
			// "CAT" and pool "CXATA": C, A and T are kept, X is blanked, and the last A is blanked
			// because the copy is empty. Pool spaces are never found in the word, so they stay
			// spaces.
			for (int i = 0, length = m_letters.length; i < length; ++i) {
				if (word.isEmpty()) {
					m_letters[i] = ' ';
				} else {
					final int index = word.indexOf(m_letters[i]);
					if (index == -1) {
						m_letters[i] = ' ';
					} else {
						word = word.substring(0, index) + word.substring(index + 1);
					}
				}
			}
			PREFERENCES.edit().putString(PREFERENCE_AVAILABLE_LETTERS, new String(m_letters)).commit();
			m_lettersGridView.setAdapter(new AvailableLettersAdapter(m_letters, m_letterSize));
			initMoneysView();
			m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Hints").setLabel("Remove letters").build());
		}
	}

	/**
	 * Reveals the next word letter in order and locks it. It does nothing once all letters are
	 * open or when the hint cannot be paid for.
	 */
	public void onOpenLetterHintClick(final View view) {
		closeHintsDialog();

		if (m_openedLettersCount < m_wordLength) {
			if (checkHintCanApplied(OPEN_LETTER_HINT_COST)) {
				final char validChar = m_guessImage.m_word.charAt(m_openedLettersCount);
				// Returns whatever the player had placed in the slot being opened to the first
				// free pool cell. An empty slot puts a space into a free cell, which changes
				// nothing.
				fillEmptyLetter(m_letters, m_selectedChars[m_openedLettersCount]);
				m_openedLettersCount++;
				PREFERENCES.edit().putInt(PREFERENCE_OPEN_LETTERS_COUNT, m_openedLettersCount).commit();
				boolean letterNotFound = true;
				// Takes the first pool cell holding the needed letter, clears the target slot and
				// replays a pool click. Every earlier slot is locked and filled, so `onItemClick`
				// moves the letter into exactly that slot and handles completion.
				for (int i = 0, length = m_letters.length; i < length; ++i) {
					if (m_letters[i] == validChar) {
						letterNotFound = false;
						m_selectedChars[m_openedLettersCount - 1] = ' ';
						onItemClick(m_lettersGridView, m_lettersGridView.getChildAt(i), i, i);
						break;
					}
				}

				// If the pool lacks the letter, it is written straight into the slot, with no pool
				// cell used up. The level still completes when that finishes the word.
				if (letterNotFound) {
					m_selectedChars[m_openedLettersCount - 1] = validChar;
					PREFERENCES.edit().putString(PREFERENCE_APPLIED_LETTERS, new String(m_selectedChars)).commit();
					if (new String(m_selectedChars).equals(m_guessImage.m_word)) {
						onLevelComplete();
					} else {
						m_wordGridView.setAdapter(new AppliedLettersAdapter(m_selectedChars, m_letterSize, m_openedLettersCount));
					}
					m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Errors").setLabel("Next word letter not available").build());
				}
				initMoneysView();
				m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Hints").setLabel("Open letter").build());
			}
		}
	}

	/**
	 * Pays to skip: adds the level to the comma-separated skipped list, e.g. "3,7" becomes
	 * "3,7,12". It then clears the level state and starts the next level screen.
	 */
	public void onSkipLevelClick(final View view) {
		closeHintsDialog();

		if (checkHintCanApplied(SKIP_LEVEL_HINT_COST)) {
			m_levelComplete = true;
			String skippedLevels = PREFERENCES.getString(PREFERENCE_SKIPPED_LEVELS, "");
			final StringBuilder stringBuilder = new StringBuilder(skippedLevels);
			if (skippedLevels != null && !skippedLevels.isEmpty()) {
				stringBuilder.append(',');
			}
			stringBuilder.append(m_level);
			PREFERENCES.edit().putString(PREFERENCE_SKIPPED_LEVELS, stringBuilder.toString()).commit();
			// Runs after the skipped list is saved. Outside skipped-levels mode it advances the
			// stored level.
			resetPreferencesForNextLevel();
			m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Hints").setLabel("Skip level").build());
			finish();
			App.startLevelActivity();
		}
	}

	/**
	 * Returns true only after deducting the cost, so each hint applies its effect only when paid.
	 * When short, it opens the purchase list if online, or shows a toast if offline.
	 */
	private boolean checkHintCanApplied(final int hintCost) {
		boolean result = true;
		if (MoneyUtils.getMoney() < hintCost) {
			if (isNetworkAvailable()) {
				onMoneyBuyClick(null);
			} else {
				Toast.makeText(App.s_context, R.string.not_enough_money, Toast.LENGTH_LONG).show();
			}
			result = false;
		} else {
			// Each spend also records a time and a flag in the main menu's preferences.
			MoneyUtils.removeMoney(hintCost);
			MainMenuActivity.PREFERENCES.edit().putLong(MainMenuActivity.PREFERENCE_LAST_SCRATCH_TIME, System.currentTimeMillis()).putBoolean(MainMenuActivity.PREFERENCE_SHOW_CREAM, true).commit();
		}
		return result;
	}

	/**
	 * Builds the dialog if needed, then shows it unless the level is already complete.
	 */
	public void onShowHintsClick(final View view) {
		initHintDialog();

		if (m_hintsDialog != null && !m_levelComplete) {
			m_hintsDialog.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles taps on both grids, then redraws both grids and saves both letter arrays. Nothing
	 * happens once the level is complete.
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (!m_levelComplete) {
			if (parent.getId() == R.id.page_guess_image_word) {
				// Tapping an unlocked word slot sends its letter back to the first free pool cell
				// and empties the slot. Locked slots below `m_openedLettersCount` ignore taps.
				if (position >= m_openedLettersCount) {
					fillEmptyLetter(m_letters, m_selectedChars[position]);
					m_selectedChars[position] = ' ';
				}
			} else if (parent.getId() == R.id.page_guess_image_letters) {
				// A pool tap moves that cell's letter into the first empty word slot, if any slot
				// is empty.
				final String selectedWord = new String(m_selectedChars);
				if (selectedWord.indexOf(' ') >= 0) {
					fillEmptyLetter(m_selectedChars, m_letters[position]);
					m_letters[position] = ' ';
				}
				final String filledWord = new String(m_selectedChars);
				// Once no slot is empty, the word is checked. A match finishes the level; a
				// mismatch redraws the slots with the incorrect-letters adapter, saves the state
				// and reports the attempt. Both branches return early to skip the normal redraw.
				if (filledWord.indexOf(' ') < 0) {
					if (filledWord.equals(m_guessImage.m_word)) {
						onLevelComplete();
						return;
					} else {
						m_wordGridView.setAdapter(new IncorrectLettersAdapter(m_selectedChars, m_letterSize, m_openedLettersCount));
						m_lettersGridView.setAdapter(new AvailableLettersAdapter(m_letters, m_letterSize));
						PREFERENCES.edit().putString(PREFERENCE_APPLIED_LETTERS, new String(m_selectedChars)).putString(PREFERENCE_AVAILABLE_LETTERS, new String(m_letters)).commit();
						m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Invalid words").setLabel(new String(m_selectedChars)).build());
						return;
					}
				}
			}
			// Normal redraw after a move that leaves the word incomplete.
			m_lettersGridView.setAdapter(new AvailableLettersAdapter(m_letters, m_letterSize));
			m_wordGridView.setAdapter(new AppliedLettersAdapter(m_selectedChars, m_letterSize, m_openedLettersCount));
			PREFERENCES.edit().putString(PREFERENCE_APPLIED_LETTERS, new String(m_selectedChars)).putString(PREFERENCE_AVAILABLE_LETTERS, new String(m_letters)).commit();
		}
	}

	/**
	 * Returns true when the pool and the slots together hold every letter of the word, counting
	 * repeats. For example, pool "AXT" with slots " C " can spell "CAT", while pool "AX " with
	 * slots "   " cannot.
	 */
	boolean checkLettersCorrect() {
		final Collection<Character> tempChars = new ArrayList<>(MAX_LETTERS_IN_ROW * 2);
		if (m_letters != null) {
			for (char c : m_letters) {
				tempChars.add(c);
			}
		}
		if (m_selectedChars != null) {
			for (char c : m_selectedChars) {
				tempChars.add(c);
			}
		}
		// Each word letter removes one matching char from the combined collection; a failed
		// removal means that letter is missing.
		for (Character letter : m_guessImage.m_word.toCharArray()) {
			if (!tempChars.remove(letter)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Slides the cat in from the side, shows its comment, then after 2 s slides the cat out and
	 * hides the comment. Each animation detaches its listener when it ends.
	 */
	private void showCatNotEnoughStepsAnimation() {
		final View catView = findViewById(R.id.page_guess_image_cat_not_enough_steps);
		final TextView catCommentView = (TextView) findViewById(R.id.page_guess_image_cat_not_enough_steps_comment);
		catCommentView.setTypeface(TYPEFACE_NORMAL);

		// The slide distance is the width of one extra-large dimension, applied as a negative x
		// offset so the cat starts and ends off to one side.
		int catAnimationXDelta = -App.s_context.getResources().getDimensionPixelSize(R.dimen.size_xxxl);

		// A 1 ms fade with a 2 s start offset only delays the comment's hide to match the cat's
		// exit.
		final Animation catCommentHideAnimation = new AlphaAnimation(1, 0);
		catCommentHideAnimation.setStartOffset(2000);
		catCommentHideAnimation.setDuration(1);
		catCommentHideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				catCommentView.setVisibility(View.GONE);
				catCommentView.setAnimation(null);
				catCommentHideAnimation.setAnimationListener(null);
				removeFromMemory(catCommentView);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// The exit slide is started from the entry's `onAnimationEnd`, so its 2 s offset counts
		// from the moment the cat has fully arrived.
		final Animation catHideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, catAnimationXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		catHideAnimation.setDuration(500);
		catHideAnimation.setStartOffset(2000);
		catHideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				catView.setVisibility(View.GONE);
				catCommentView.setVisibility(View.GONE);
				catView.setAnimation(null);
				catHideAnimation.setAnimationListener(null);
				removeFromMemory(catView);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		final Animation catShowAnimation = new TranslateAnimation(Animation.ABSOLUTE, catAnimationXDelta, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		catShowAnimation.setDuration(500);
		catShowAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Cleared at the start rather than at the end, so a tap during the animation
				// cannot start a second one.
				m_catNoStepsCanShow = false;
				catView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				catCommentView.setVisibility(View.VISIBLE);
				catView.setAnimation(null);
				catView.startAnimation(catHideAnimation);
				catCommentView.startAnimation(catCommentHideAnimation);
				catShowAnimation.setAnimationListener(null);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		catView.startAnimation(catShowAnimation);
	}

	/**
	 * Pulses the attempts counter using one cached scale animation. Its listener clears
	 * `m_stepsAnimationCanRun` while the pulse runs and sets it again at the end.
	 */
	private void showAttemptCountAnimation() {
		if (m_attemptsCountViewAnimation == null) {
			m_attemptsCountViewAnimation = AnimationUtils.loadAnimation(App.s_context, R.anim.scale);
			m_attemptsCountViewAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					m_stepsAnimationCanRun = false;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					m_stepsAnimationCanRun = true;
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}

		m_attemptsCountView.startAnimation(m_attemptsCountViewAnimation);
	}

	/**
	 * Writes `letter` into the first space in `array` and stops; if the array has no space, it
	 * does nothing. For example, "A B" with 'C' becomes "ACB".
	 */
	private static void fillEmptyLetter(char[] array, char letter) {
		for (int length = array.length, i = 0; i < length; ++i) {
			if (array[i] == ' ') {
				array[i] = letter;
				break;
			}
		}
	}

	/**
	 * Adds a standard banner to the dialog's main layout only when the network is up. The banner
	 * is kept in `m_adViews` so lifecycle calls reach it.
	 */
	private void addAdBannerToHintDialog() {
		if (isNetworkAvailable()) {
			final AdView adView = new AdView(App.s_context);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			adView.setAdListener(new AdListener() {
			});
			((ViewGroup) findViewById(R.id.hints_dialog_main_layout)).addView(adView);
			final AdRequest request = new AdRequest.Builder().build();
			adView.loadAd(request);
			m_adViews.add(adView);
		}
	}

	/**
	 * Shows the solved word, hides the pool, the cover and the hints button, and fades in the
	 * success cat before revealing the "next" button. It credits the level reward, reports the
	 * stats and clears the level state.
	 */
	private void onLevelComplete() {
		m_levelComplete = true;
		closeHintsDialog();
		m_wordGridView.setAdapter(new CorrectLettersAdapter(m_selectedChars, m_letterSize));
		m_lettersGridView.setVisibility(View.INVISIBLE);
		m_holderImage.setVisibility(View.GONE);
		findViewById(R.id.page_guess_image_hints_button).setVisibility(View.GONE);
		final TextView nextButton = (TextView) findViewById(R.id.page_guess_image_next_level_button);
		// The pool grid was made `INVISIBLE`, not `GONE`, so it keeps its height, and the button's
		// bottom margin can be set to 20% of it.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nextButton.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new LinearLayout.LayoutParams(0, 0);
		}
		layoutParams.bottomMargin = (int) (m_lettersGridView.getHeight() * 0.2);
		nextButton.setLayoutParams(layoutParams);
		nextButton.setTypeface(TYPEFACE_NORMAL);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.s_context.startActivity(new Intent(App.s_context, ResultsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
				finish();
			}
		});

		final View successCatView = findViewById(R.id.page_guess_image_cat_success);
		final Animation showSuccessCatAnimation = new AlphaAnimation(0, 1);
		showSuccessCatAnimation.setDuration(500);
		showSuccessCatAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				successCatView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				nextButton.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		successCatView.startAnimation(showSuccessCatAnimation);
		MoneyUtils.addLevelMoney();
		m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Complete").setLabel("Открыто - " + m_openedBlocksCount).build());
		// Total level time is the stored sum of earlier sessions plus this one. For example,
		// 3725000 ms splits into 1 h, then 125000 ms gives 2 min, then 5000 ms gives 5 s, reported
		// as "1:2:5".
		long levelTime = System.currentTimeMillis() - m_startLevelTime + PREFERENCES.getLong(PREFERENCE_LEVEL_TIME, 0);
		long hours = levelTime / DateUtils.HOUR_IN_MILLIS;
		long minutes = ((levelTime - hours * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
		long seconds = ((levelTime - hours * DateUtils.HOUR_IN_MILLIS - minutes * DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);
		m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Complete").setLabel("Время - " + hours + ":" + minutes + ":" + seconds).build());
		// Must come after the time is read, because the reset removes the stored level time.
		resetPreferencesForNextLevel();
	}

	@Override
	public void onHomeButtonClick(final View button) {
		super.onHomeButtonClick(button);
	}

	@Override
	public String toString() {
		return "GuessWordLevelActivity{" + "m_level=" + m_level + ", m_totalBlocksCount=" + m_totalBlocksCount + ", m_service=" + m_service + ", m_serviceConnection=" + m_serviceConnection + ", m_openedBlocksCount=" + m_openedBlocksCount + ", m_openedLettersCount=" + m_openedLettersCount + ", m_selectedChars=" + Arrays.toString(m_selectedChars) + ", m_wordLength=" + m_wordLength + ", m_wordGridView=" + m_wordGridView + ", m_lettersGridView=" + m_lettersGridView + ", m_holderImage=" + m_holderImage + ", m_guessImage=" + m_guessImage + ", m_moneysView=" + m_moneysView + ", m_attemptsCountView=" + m_attemptsCountView + ", m_letters=" + Arrays.toString(m_letters) + ", m_letterSize=" + m_letterSize + ", m_hintsDialog=" + m_hintsDialog + ", m_levelComplete=" + m_levelComplete + ", m_catNoStepsCanShow=" + m_catNoStepsCanShow + ", m_stepsAnimationCanRun=" + m_stepsAnimationCanRun + ", m_holderBitmap=" + m_holderBitmap + ", m_attemptsCountViewAnimation=" + m_attemptsCountViewAnimation + ", m_hintsButtonAnimation=" + m_hintsButtonAnimation + ", m_startLevelTime=" + m_startLevelTime + ", m_adViews=" + m_adViews + '}';
	}

	/**
	 * Runs in the background: it consumes any owned in-app items, then fetches details for the
	 * three money packs. On the UI thread it shows either a dialog with one buyable row per pack
	 * or an error toast.
	 */
	private class GetCreamPurchasesTask extends AsyncTask<Void, Void, List<IabHelper.SkuDetails>> {
		/**
		 * Code from the details request. It stays 0 when the request throws, which sends
		 * `onPostExecute` to the generic error for a null list.
		 */
		private int m_responseCode;

		/**
		 * Shows the shared progress dialog, which `onPostExecute` closes.
		 */
		@Override
		protected void onPreExecute() {
			m_progressDialog.show();
		}

		/**
		 * Returns the parsed pack details, or null on a nonzero response code or a remote or JSON
		 * failure.
		 */
		@Nullable
		@Override
		protected List<IabHelper.SkuDetails> doInBackground(Void... params) {
			// Runs before listing, so previously bought packs are consumed and can be bought
			// again.
			setPurchasesNotOwned();
			List<String> skuList = new ArrayList<>();
			skuList.add(SKU_CREAM_100);
			skuList.add(SKU_CREAM_200);
			skuList.add(SKU_CREAM_500);
			// The request lists the three pack ids under the "ITEM_ID_LIST" key, queried as in-app
			// items.
			Bundle querySkus = new Bundle();
			querySkus.putStringArrayList("ITEM_ID_LIST", (ArrayList<String>) skuList);
			try {
				Bundle skuDetails = null;
				if (m_service != null) {
					skuDetails = m_service.getSkuDetails(3, getPackageName(), "inapp", querySkus);
				}
				m_responseCode = skuDetails.getInt("RESPONSE_CODE");
				m_tracker.send(new HitBuilders.EventBuilder().setCategory("PurchaseList").setAction("Response code").setLabel(String.valueOf(m_responseCode)).build());
				// A nonzero code returns null. `onPostExecute` then picks the toast from
				// `m_responseCode`.
				if (m_responseCode != 0) {
					return null;
				}
				// Each details entry is a JSON string whose product id, type, price, title and
				// description fill one `SkuDetails`. A missing list yields an empty result.
				final ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				final List<IabHelper.SkuDetails> list = new ArrayList<>();

				if (responseList != null) {
					for (final String thisResponse : responseList) {
						final JSONObject object = new JSONObject(thisResponse);
						list.add(new IabHelper.SkuDetails(object.getString("productId"), object.getString("type"), object.getString("price"), object.getString("title"), object.getString("description")));
					}
				}
				return list;
			} catch (RemoteException e) {
				m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(GuessWordLevelActivity.this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
			} catch (JSONException e) {
				m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(GuessWordLevelActivity.this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
			}

			return null;
		}

		/**
		 * Closes the progress dialog, then reports a response error, shows the pack list, or
		 * reports an empty list.
		 */
		@Override
		protected void onPostExecute(final List<IabHelper.SkuDetails> skuDetailsList) {
			if (m_progressDialog != null && m_progressDialog.isShowing()) {
				m_progressDialog.cancel();
			}
			if (m_responseCode != 0) {
				if (1 == m_responseCode) {
					Toast.makeText(App.s_context, R.string.error_buy_cream_canceled, Toast.LENGTH_LONG).show();
				} else if (3 == m_responseCode) {
					Toast.makeText(App.s_context, R.string.error_buy_cream_billing_unavailable, Toast.LENGTH_LONG).show();
				} else if (4 == m_responseCode) {
					Toast.makeText(App.s_context, R.string.error_but_cream_item_not_available, Toast.LENGTH_LONG).show();
				} else if (7 == m_responseCode) {
					Toast.makeText(App.s_context, R.string.error_buy_cream_already_owned, Toast.LENGTH_LONG).show();
				} else {
					// For an unlisted nonzero code, the message depends on whether the network is
					// up.
					Toast.makeText(App.s_context, isNetworkAvailable() ? R.string.error_buy_cream : R.string.error_connection_refused, Toast.LENGTH_LONG).show();
				}
			} else {
				if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
					final Dialog dialog = new Dialog(GuessWordLevelActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_buy_cream);
					((TextView) dialog.findViewById(R.id.dialog_buy_cream_title)).setTypeface(TYPEFACE_NORMAL);
					final LinearLayout root = (LinearLayout) dialog.findViewById(R.id.dialog_buy_cream_items);
					// Clears the layout's placeholder content so the list contains only the packs
					// returned by the service.
					root.removeAllViews();
					for (final IabHelper.SkuDetails skuDetails : skuDetailsList) {
						final View itemView = View.inflate(App.s_context, R.layout.view_buy_cream_list_item, null);
						final TextView nameView = (TextView) itemView.findViewById(R.id.item_name);
						nameView.setText(skuDetails.m_title);
						nameView.setTypeface(TYPEFACE_NORMAL);
						final TextView priceView = (TextView) itemView.findViewById(R.id.item_price);
						priceView.setText(skuDetails.m_price);
						priceView.setTypeface(TYPEFACE_NORMAL);
						final TextView descriptionView = (TextView) itemView.findViewById(R.id.item_description);
						descriptionView.setText(skuDetails.m_description);
						descriptionView.setTypeface(TYPEFACE_NORMAL);
						itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									// Each purchase carries a fresh random 40-character developer
									// payload.
									final String developerPayload = new RandomString(40).nextString();
									Bundle buyIntentBundle = null;
									if (m_service != null) {
										buyIntentBundle = m_service.getBuyIntent(3, getPackageName(), skuDetails.m_productId, "inapp", developerPayload);
									}
									final PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
									if (pendingIntent != null) {
										// Launches the store's purchase screen. Its result returns
										// to `onActivityResult` with `RC_REQUEST`. With no buy
										// intent in the bundle, only the click is reported.
										startIntentSenderForResult(pendingIntent.getIntentSender(), RC_REQUEST, new Intent(), 0, 0, 0);
									}
									m_tracker.send(new HitBuilders.EventBuilder().setCategory("Level " + m_level).setAction("Money").setLabel("Cream buy click " + skuDetails.m_title).build());
								} catch (RemoteException e) {
									m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(GuessWordLevelActivity.this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
								} catch (IntentSender.SendIntentException e) {
									m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(GuessWordLevelActivity.this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
								}
							}
						});
						root.addView(itemView);
					}
					dialog.show();
				} else {
					Toast.makeText(App.s_context, App.s_context.getString(R.string.error_buy_cream), Toast.LENGTH_LONG).show();
					m_tracker.send(new HitBuilders.EventBuilder().setCategory("PurchaseList").setAction("Sku details list is empty").setLabel(String.valueOf(m_responseCode)).build());
				}
			}
		}

		/**
		 * Asks the service for owned in-app items and consumes each one by its purchase token.
		 * Nothing is credited here, and entries that fail to parse are reported and skipped.
		 */
		private void setPurchasesNotOwned() {
			Bundle ownedItems = null;
			try {
				if (m_service != null) {
					ownedItems = m_service.getPurchases(3, getPackageName(), "inapp", null);
				}
				assert ownedItems != null;
				final int response = ownedItems.getInt("RESPONSE_CODE");
				// Consumption runs only when the owned-items request returns response code 0.
				if (response == 0) {
					ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

					if (purchaseDataList != null) {
						for (final String purchaseData : purchaseDataList) {
							JSONObject object;
							try {
								object = new JSONObject(purchaseData);
								final String token = object.getString("purchaseToken");
								m_service.consumePurchase(3, getPackageName(), token);
							} catch (JSONException e) {
								m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(GuessWordLevelActivity.this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
							}
						}
					}
				}
			} catch (RemoteException e) {
				m_tracker.send(new HitBuilders.ExceptionBuilder().setDescription(new StandardExceptionParser(GuessWordLevelActivity.this, null).getDescription(Thread.currentThread().getName(), e)).setFatal(false).build());
			}
		}

		@Override
		public String toString() {
			return "GetCreamPurchasesTask{" + "m_responseCode=" + m_responseCode + '}';
		}
	}
}
