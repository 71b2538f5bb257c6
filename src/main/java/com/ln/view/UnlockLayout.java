/*
 * Builds a lock screen overlay that shows a clock, quick toggles for flashlight, ringer, Wi-Fi,
 * Bluetooth and brightness, a notification list and music controls. Callers first use the static
 * inflate, which stores the context and parent in static fields. They then call show() to add the
 * view, draw the clock and match the toggle icons to device state, and detach() to remove it.
 * onFinishInflate wires the click listeners, asks the notification listener for the active list by
 * broadcast, and hides the music controls when there are no songs. On each TIME_TICK a ClockTask
 * builds the time and date text off the main thread, while onClick keeps each icon in step with
 * the setting it toggles.
 */
package com.ln.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lockscreen.christmas.iphonelock.R;
import com.ln.adapter.NotificationAdapter;
import com.ln.controller.FlashlightController;
import com.ln.controller.MusicPlayerController;
import com.ln.model.NotificationItem;
import com.ln.model.SongInfo;
import com.ln.util.DeviceSettings;
import com.ln.util.PreferenceUtil;
import com.ln.lockscreen.LockScreenActivity;
import com.ln.lockscreen.UILApplication;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lock screen overlay holding the clock, quick setting toggles, a notification list and music
 * controls. Create it with inflate, add it with show() and remove it with detach().
 */
public class UnlockLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Loaded again on every ClockTask run; it is applied to the date and hint text except when the
     * locale language is Vietnamese.
     */
    private Typeface lightTypeface;

    private RelativeLayout rootView;

    /**
     * Set by ClockTask.onPostExecute on each tick and once straight away from show().
     */
    private TextView timeView, amPmView, dateView;
    private ShimmerTextView slideHintText;
    private Typeface thinTypeface;

    /**
     * Created lazily on the first ClockTask run and reused after that, so each later tick restarts
     * the same animator on the hint text.
     */
    private Shimmer shimmerAnimator;

    /**
     * Written in ClockTask.doInBackground and read in onPostExecute. AsyncTask runs the two in
     * that order, so each tick displays values that are already complete.
     */
    private String dayOfWeekInMonth, timeText, hour12, dayOfMonth,
            dayNameText, monthText, amPmText;

    ImageView wifiIcon, bluetoothIcon, brightnessIcon;
    ImageView ringerIcon, flashlightView, clearNotificationButton;
    /**
     * Created together with the view and released in detach().
     */
    FlashlightController flashlight = new FlashlightController();
    public final String TAG = UnlockLayout.class.getSimpleName();

    SlidingUpPanelLayout slidingPanel;
    TextView2 songNameView, artistView;
    /**
     * Replaced with a new adapter each time NotificationReceiver gets a "list" event.
     */
    NotificationAdapter notificationAdapter;
    SeekBar brightnessSeekBar;
    TextviewIos ringerLabel;
    /**
     * Opened in onFinishInflate from the "sharepreference" file; it supplies the "buyads" and
     * "notification" flags.
     */
    SharedPreferences prefs;
    RecyclerView notificationList;
    RelativeLayout musicLayout;
    NativeExpressAdView adView, adView1;
    ImageView playButton, nextButton, previousButton, musicIcon, musicTrack;

    /**
     * Static, so every instance shares the context and parent from the latest inflate call; show,
     * detach, both receivers and ClockTask all read them.
     */
    private static Context appContext;
    private static ViewGroup parentContainer;
    private RecyclerView.LayoutManager layoutManager;
    NotificationReceiver notificationReceiver;
    CardView notificationCard;

    public UnlockLayout(Context context) {
        super(context);
    }

    public UnlockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the context and parent in static fields before inflating, because onFinishInflate
     * reads appContext for preferences and receivers. Inflating this layout any other way leaves
     * it null there.
     */
    public static UnlockLayout inflate(Context context, ViewGroup parent) {
        // Must be assigned before inflating, because onFinishInflate runs inside the inflate call
        // and reads appContext at once.
        appContext = context;
        parentContainer = parent;
        // attachToRoot is false, so the view is not in the parent yet; show() adds it to
        // parentContainer.
        return (UnlockLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_unlock, parent, false);
    }

    /**
     * The tick receiver is unregistered first so that no further ClockTask runs start. Android
     * throws when a receiver was never registered, and catching that lets the view still be
     * removed and the flashlight released.
     */
    public void detach() {
        try {
            appContext.unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentContainer.removeView(this);
        flashlight.release();
        clearFocus();
    }

    /**
     * The inflater calls this after the children exist, so the findViewById lookups below succeed
     * here and not in the constructors. It depends on inflate having set appContext.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.rootView = findViewById(R.id.rll_layout_unlock__rootview);

        this.timeView = findViewById(R.id.txv_layout_unlock_time);
        this.dateView = findViewById(R.id.txv_layout_unlock_day);
        this.slideHintText = findViewById(R.id.stv_layout_unlock);
        this.amPmView = findViewById(R.id.txv_layout_unlock_am);
        this.slidingPanel = findViewById(R.id.slu_layout_unlock);
        this.songNameView = findViewById(R.id.song_name);
        this.artistView = findViewById(R.id.artis);
        this.wifiIcon = findViewById(R.id.sliding_l_wifi);
        this.bluetoothIcon = findViewById(R.id.sliding_l_bluetooth);
        this.ringerIcon = findViewById(R.id.sliding_l_ringer);
        this.brightnessIcon = findViewById(R.id.action_l_brightness);
        this.flashlightView = findViewById(R.id.sliding_l_flashlight);
        this.ringerLabel = findViewById(R.id.sliding_l_ringer_textview);
        this.clearNotificationButton = findViewById(R.id.clear_notification);
        this.brightnessSeekBar = findViewById(R.id.sliding_l__brightness_seekBar);
        this.playButton = findViewById(R.id.play_song);
        this.nextButton = findViewById(R.id.next_song);
        this.previousButton = findViewById(R.id.pre_song);
        this.musicIcon = findViewById(R.id.music);
        this.musicLayout = findViewById(R.id.music_layout);
        this.musicTrack = findViewById(R.id.music_track);
        musicTrack.setImageResource(R.drawable.std_player_current_playing_item);

        this.wifiIcon.setOnClickListener(this);
        this.bluetoothIcon.setOnClickListener(this);
        this.ringerIcon.setOnClickListener(this);
        this.brightnessIcon.setOnClickListener(this);
        this.flashlightView.setOnClickListener(this);
        this.clearNotificationButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.previousButton.setOnClickListener(this);
        this.musicIcon.setOnClickListener(this);

        // The "buyads" flag is read into adsPurchased. notificationsEnabled is filled later, in
        // setupNotifications.
        prefs = appContext.getSharedPreferences("sharepreference", Context.MODE_MULTI_PROCESS);
        adsPurchased = prefs.getBoolean("buyads", false);
        notificationCard = findViewById(R.id.cardView_noti);
        new AdRequest.Builder().build();
        // Lookup the adview
        adView = findViewById(R.id.adView);
        adView1 = findViewById(R.id.adView1);

        // A maximum of 255 matches the 0 to 255 values that the brightness toggle in onClick also
        // passes to DeviceSettings.setBrightness.
        brightnessSeekBar.setMax(255);

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress of 10 or less is ignored, so dragging to the far left leaves brightness
                // at the last value above 10. Writes also wait until a LockScreenActivity instance
                // exists.
                if (progress > 10 && LockScreenActivity.getInstance() != null)
                    DeviceSettings.setBrightness(LockScreenActivity.getInstance(), progress);
            }
        });

        // Notification support runs only on API 19 and up. Below that level, notificationList and
        // notificationReceiver stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            setupNotifications();
            // The receiver is registered before the request is broadcast, so the reply carrying
            // the "list" event arrives at a listener that is already in place.
            notificationReceiver = new NotificationReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ln.NOTIFICATION_LISTENER_EXAMPLE");
            appContext.registerReceiver(notificationReceiver,filter);

            //request a list of all active notifications
            Intent i = new Intent("com.ln.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
            // setPackage limits the request to this app's own components.
            i.setPackage(appContext.getPackageName());
            i.putExtra("command","list");
            appContext.sendBroadcast(i);
        }

        // When a song ends, the controller moves on through onSongCompleted and the labels are
        // then refreshed to show the new current song.
        musicPlayer.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener () {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                musicPlayer.onSongCompleted();
                updateSongInfo();
            }
        });

        // With an empty song list, both the panel and the icon that opens it are hidden, so the
        // music panel cannot be opened.
        if (musicPlayer.songList.size() == 0) {
            musicLayout.setVisibility(View.GONE);
            musicIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Uses a vertical LinearLayoutManager. The "notification" preference decides whether the list
     * is shown, and it is kept in notificationsEnabled, which onClick checks before showing the
     * list again.
     */
    public void setupNotifications(){
        notificationList = findViewById(R.id.recyclerView);
        // (use 'LinearLayoutManager' for a vertical list)
        layoutManager = new LinearLayoutManager(appContext);
        notificationList.setLayoutManager(layoutManager);

        notificationsEnabled = prefs.getBoolean("notification", false);
        if (notificationsEnabled) {
            notificationList.setVisibility(View.VISIBLE);
        } else {
            notificationList.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when the window drops the view, whether or not detach() ran. The time receiver has its
     * own try, so a failure there cannot stop the cleanup that follows.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // detach() may have unregistered the time receiver, so its exception is caught apart.
        try {
            appContext.unregisterReceiver(timeTickReceiver);
        } catch (Exception e) {
        }
        // The notification unregister and musicPlayer.release() share one try, so if the first
        // throws, for example because the receiver was never registered below API 19, the release
        // is skipped.
        try {
            appContext.unregisterReceiver(notificationReceiver);
            musicPlayer.release();
        } catch (Exception e) {
        }
    }

    /**
     * Adds the view, then starts a ClockTask at once so the clock is filled without waiting up to
     * a minute for the first TIME_TICK, and only then registers for ticks.
     */
    public void show() {
        parentContainer.addView(this);
        new ClockTask().execute();
        try {
            appContext.registerReceiver(timeTickReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the off icons are set here. The on state relies on the icons already in the layout.
        if (!DeviceSettings.isWifiEnabled(appContext))
            wifiIcon.setImageResource(R.drawable.ic_signal_wifi_off_white_24dp);

        if (!DeviceSettings.isBluetoothEnabled())
            bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_disabled_white_24dp);


        // Maps the ringer mode to an icon and a label. Any other value leaves both unchanged.
        int ringer = DeviceSettings.getRingerMode(appContext);
        if (ringer == AudioManager.RINGER_MODE_SILENT) {
            ringerIcon.setImageResource(R.drawable.ic_volume_off_white_24dp);
            ringerLabel.setText("Mute");
        } else if (ringer == AudioManager.RINGER_MODE_VIBRATE) {
            ringerIcon.setImageResource(R.drawable.ic_vibration_white_24dp);
            ringerLabel.setText("Vibrate");
        } else if (ringer == AudioManager.RINGER_MODE_NORMAL) {
            ringerIcon.setImageResource(R.drawable.ic_volume_up_white_24dp);
            ringerLabel.setText("Loud");
        }

        // The seek bar starts at the current brightness, so the first drag moves on from the real
        // value.
        brightnessSeekBar.setProgress(DeviceSettings.getBrightness(appContext));

        this.requestFocus();
        this.requestLayout();
    }

    /**
     * TIME_TICK arrives once a minute. Each tick starts a new ClockTask, because an AsyncTask
     * instance can be executed only once.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.TIME_TICK"))
                new ClockTask().execute();
            }
        };

    @Override
    public void onClick(View v) {
        // The flashlight toggle reads the controller's own isOn state rather than the icon, so the
        // icon cannot drift from the light.
        if (v == flashlightView) {
            if (!flashlight.isOn()) {
                flashlight.setOn(true);
                flashlightView.setImageResource(R.drawable.flashlight);
            } else {
                flashlight.setOn(false);
                flashlightView.setImageResource(R.drawable.flashlight_off);
            }
        } else if (v == ringerIcon) {
            // After toggling, the mode is read back, so the icon and label show the mode the
            // system actually holds.
            DeviceSettings.toggleRingerMode(appContext);
            int ringer = DeviceSettings.getRingerMode(appContext);
            if (ringer == AudioManager.RINGER_MODE_SILENT) {
                ringerIcon.setImageResource(R.drawable.ic_volume_off_white_24dp);
                ringerLabel.setText("Mute");
            } else if (ringer == AudioManager.RINGER_MODE_VIBRATE) {
                ringerIcon.setImageResource(R.drawable.ic_vibration_white_24dp);
                ringerLabel.setText("Vibrate");
            } else if (ringer == AudioManager.RINGER_MODE_NORMAL) {
                ringerIcon.setImageResource(R.drawable.ic_volume_up_white_24dp);
                ringerLabel.setText("Loud");
            }

        } else if (v == wifiIcon) {
            // Reads the current Wi-Fi state and sets the opposite, then picks the icon from the
            // value it set.
            if (DeviceSettings.isWifiEnabled(appContext)) {
                DeviceSettings.setWifiEnabled(appContext, false);
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_off_white_24dp);
            } else {
                DeviceSettings.setWifiEnabled(appContext, true);
                wifiIcon.setImageResource(R.drawable.ic_signal_wifi_4_bar_white_24dp);
            }
        } else if (v == bluetoothIcon) {
            // Works like the Wi-Fi toggle but without a context, reading and setting Bluetooth
            // through DeviceSettings.
            if (DeviceSettings.isBluetoothEnabled()) {
                DeviceSettings.setBluetoothEnabled(false);
                bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_disabled_white_24dp);
            } else {
                DeviceSettings.setBluetoothEnabled(true);
                bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_white_24dp);
            }
        } else if (v == brightnessIcon) {
            // Brightness above 120 drops to 0, and anything else jumps to 255. For example, 200
            // becomes 0, while 120 becomes 255. The seek bar is not moved to match.
            int currentBrightness = DeviceSettings.getBrightness(appContext);
            if (currentBrightness > 120) {
                DeviceSettings.setBrightness(LockScreenActivity.getInstance(), 0);
                brightnessIcon.setImageResource(R.drawable.ic_brightness_auto_white_24dp);
            } else {

                DeviceSettings.setBrightness(LockScreenActivity.getInstance(), 255);
                brightnessIcon.setImageResource(R.drawable.ic_brightness_medium_white_24dp);
            }
        } else if (v == clearNotificationButton) {
            // This button also closes the music panel. Only when the panel is already hidden does
            // it broadcast "clearall" to the notification listener.
            if (musicLayout.getVisibility() == View.VISIBLE) {
                musicLayout.setVisibility(View.GONE);
                notificationCard.setVisibility(View.VISIBLE);
                // The list is shown again only if the user has the notification preference on. The
                // card is shown in both cases.
                if (notificationsEnabled) {
                    notificationList.setVisibility(View.VISIBLE);
                }
            } else {
                Intent i = new Intent("com.ln.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
                i.setPackage(appContext.getPackageName());
                i.putExtra("command","clearall");
                appContext.sendBroadcast(i);
            }
        } else if (v == playButton) {
            // The icon and the playing animation are chosen from the state before togglePlayPause
            // runs, so they show the state after the toggle.
            if (musicPlayer.mediaPlayer.isPlaying()) {
                playButton.setImageResource(R.drawable.ic_play_music);
                musicTrack.post(new Runnable() {
                    @Override
                    public void run() {
                        AnimationDrawable animation = (AnimationDrawable) musicTrack.getDrawable();
                        animation.stop();
                    }
                });
            } else {
                playButton.setImageResource(R.drawable.ic_pause_music);
                musicTrack.post(new Runnable() {
                    @Override
                    public void run() {
                        AnimationDrawable animation = (AnimationDrawable) musicTrack.getDrawable();
                        animation.start();
                    }
                });
            }
            musicPlayer.togglePlayPause();
            updateSongInfo();
        } else if (v == nextButton) {
            // Next and previous always show the pause icon and leave the track animation as it is.
            playButton.setImageResource(R.drawable.ic_pause_music);
            musicPlayer.next();
            updateSongInfo();
        } else if (v == previousButton) {
            playButton.setImageResource(R.drawable.ic_pause_music);
            musicPlayer.previous();
            updateSongInfo();
        } else if (v == musicIcon) {
            // Toggles the music panel. Closing it restores the card and, if enabled, the list,
            // just as the clear button does.
            if (musicLayout.getVisibility() == View.VISIBLE) {
                musicLayout.setVisibility(View.GONE);
                notificationCard.setVisibility(View.VISIBLE);
                if (notificationsEnabled) {
                    notificationList.setVisibility(View.VISIBLE);
                }
            } else {
                // Labels are refreshed before the panel appears. Opening it hides both the
                // notification list and its card, and closing it restores both.
                updateSongInfo();
                musicLayout.setVisibility(View.VISIBLE);
                if (notificationsEnabled)
                    notificationList.setVisibility(View.GONE);
                notificationCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the controller's current song and copies its name and artist into the two labels. It
     * is called after every action that can change the song.
     */
    public void updateSongInfo() {
        SongInfo songInfo = musicPlayer.getCurrentSong();
        songNameView.setText(songInfo.getName());
        artistView.setText(songInfo.getArtist());
    }

    /**
     * Field initializers run during construction, before inflation calls onFinishInflate, so the
     * controller and its mediaPlayer already exist there.
     */
    MusicPlayerController musicPlayer = new MusicPlayerController();


    /**
     * Each run builds the time, AM/PM marker, weekday, month and day text off the main thread and
     * then pushes them to the views in onPostExecute.
     */
    private class ClockTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            // Only the animator is reused between runs. Both typefaces are loaded from assets
            // again each minute.
            if (shimmerAnimator == null)
                shimmerAnimator = new Shimmer();
            thinTypeface = Typeface.createFromAsset(appContext.getAssets(),
                    "fonts/Roboto-Thin.ttf");
            lightTypeface = Typeface.createFromAsset(appContext.getAssets(),
                    "fonts/Roboto-Light.ttf");

            // One Calendar snapshot supplies the day of month and the month. The time strings come
            // from separate Date objects made a moment later.
            Calendar calendar = Calendar.getInstance();

            int mDayOfWeekInMonth = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
            int mHour = calendar.get(Calendar.HOUR);

            dayOfMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            dayOfWeekInMonth = String.valueOf(mDayOfWeekInMonth);

            hour12 = String.valueOf(mHour);

            // the padded values are built but not stored
            if (hour12.length() < 2) {
                String paddedHour = "0" + hour12;
            }

            if (dayOfWeekInMonth.length() < 2) {
                String paddedDay = "0" + dayOfWeekInMonth;
            }

            // The 12-hour text and marker are built first as the default. For example, at 14:05
            // this gives "2:05" and "PM".
            Date date = new Date();
            SimpleDateFormat s = new SimpleDateFormat("h:mm");
            timeText = s.format(date);
            SimpleDateFormat am = new SimpleDateFormat("a");
            amPmText = am.format(date);

            // A "TimeFormat" value of "Yes" switches to 24-hour text and clears the marker, "No"
            // rebuilds the 12-hour text, and any other value keeps the default.
            if (PreferenceUtil.getString(appContext, "TimeFormat").equalsIgnoreCase("Yes")) {
                Date date2 = new Date();
                // "H" counts hours from 0 to 23, so five past midnight shows as "0:05", with no
                // AM/PM marker.
                SimpleDateFormat format24 = new SimpleDateFormat("H:mm");

                timeText = format24.format(date2);
                amPmText = "";
            }

            if (PreferenceUtil.getString(appContext, "TimeFormat").equalsIgnoreCase("No")) {
                Date date1 = new Date();
                SimpleDateFormat s1 = new SimpleDateFormat("h:mm");
                SimpleDateFormat am1 = new SimpleDateFormat("a");
                timeText = s1.format(date1);
                amPmText = am1.format(date1);
            }

            // Four or more M letters give the full month name in the default locale.
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMMMMMMMM");
            monthText = monthFormat.format(calendar.getTime());

            // "EEEE" gives the full weekday name. It is formatted from a fresh Date rather than
            // from the Calendar.
            SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEEE");
            dayNameText = dayNameFormat.format(new Date());

            // Writes true to "onsound" in the "dovui" file on every tick.
            saveSoundSetting(appContext, true);

            return null;
        }

        /**
         * commit() writes synchronously. Here it runs on the AsyncTask's background thread.
         */
        public void saveSoundSetting(Context context, boolean isSound) {
            SharedPreferences save = context.getSharedPreferences("dovui", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = save.edit();
            e.putBoolean("onsound", isSound);
            e.commit();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A Handler made without a Looper argument binds to the current thread. onPostExecute
            // runs on the main thread, so the posted work runs there on a later pass of the queue.
            Handler h = new Handler();
            h.post(new Runnable() {

                @Override
                public void run() {
                    // run() is called directly instead of start(), so the body runs synchronously
                    // on the main thread, where views may be changed.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            // A saved "name" of "0" selects the default hint text. Any other value
                            // is shown as the hint itself.
                            if (PreferenceUtil.getString(appContext, "name").equalsIgnoreCase("0")) {
                                slideHintText.setText("> Slide to Unlock");
                            } else {
                                slideHintText.setText(PreferenceUtil.getString(appContext, "name"));
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                                // The shimmer sweeps the hint text every 2000 ms and is restarted
                                // on each tick.
                                shimmerAnimator.setDuration(2000L);
                                shimmerAnimator.start(slideHintText);

                            }

                            timeView.setTypeface(thinTypeface);

                            // For Vietnamese, the date is built as weekday, day, month, and the
                            // date and hint keep their layout typefaces. All other languages use
                            // weekday, month, day with the light typeface.
                            String language = Locale.getDefault().getLanguage();

                            boolean isVietnamese = language.equals("vi");

                            timeView.setText(timeText);
                            amPmView.setText(amPmText);

                            if (!isVietnamese) {
                                dateView.setText(dayNameText + ", " + monthText
                                        + " " + dayOfMonth);
                                dateView.setTypeface(lightTypeface);
                                slideHintText.setTypeface(lightTypeface);
                            } else {
                                dateView.setText(dayNameText + ", "
                                        + dayOfMonth + " " + monthText);
                            }

                        }
                    }) .run();
                }
            });
        }
    }

    /**
     * Registered in onFinishInflate on API 19 and up. It receives the listener's replies to the
     * "list" request.
     */
    class NotificationReceiver extends BroadcastReceiver {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            String command = intent.getStringExtra("notification_event");

            // Only "list" events are handled. The new adapter wraps the shared list held by
            // UILApplication, and if anything throws, the previous adapter stays.
            if ("list".equals(command)){
                try {
                    ArrayList<NotificationItem> items = UILApplication.notifications;
                    // specify an adapter
                    notificationAdapter = new NotificationAdapter(appContext, items);
                    notificationList.setAdapter(notificationAdapter);
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * These initializers run at construction, before onFinishInflate, so they do not overwrite the
     * values read there.
     */
    boolean notificationsEnabled = false;
    boolean adsPurchased = false;
}
