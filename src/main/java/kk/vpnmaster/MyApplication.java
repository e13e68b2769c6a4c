/*
 * Sets up process-wide state when the app starts: the static block loads the native library so the
 * two native methods can be called, onCreate stores the application context in a static field and
 * swaps the SERIF typeface for a bundled font by reflection, and then initVpnSdk runs. initVpnSdk
 * builds client info from shared preferences, falling back to the strings the native methods
 * return, and hands it to HydraSdk with a notification config bound to the channel it creates.
 */
package kk.vpnmaster;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;

import com.anchorfree.hydrasdk.HydraSDKConfig;
import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;

import e.a.c.k0;

import java.lang.reflect.Field;

public class MyApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    static {
        // Runs once when the class loads, before onCreate, so stringFromJNIURL and cppFromJNIURL
        // are linked by the time initVpnSdk calls them.
        System.loadLibrary("native-lib");

    }

    public final void initVpnSdk() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id "vpnmaster" must match the channelId given to NotificationConfig below;
            // notification channels exist only from API 26, so older devices skip this block.
            NotificationChannel channel = new NotificationChannel("vpnmaster", "Sample VPN", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("VPN notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        SharedPreferences sharedPrefs = getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);

        ClientInfo.b clientInfoBuilder = ClientInfo.newBuilder();
        // A value saved under each key takes precedence, and the native method's string is used
        // only when that key is absent from the preferences.
        clientInfoBuilder.a(sharedPrefs.getString("kk.vpnmaster.STORED_HOST_KEY", stringFromJNIURL()));
        clientInfoBuilder.c(sharedPrefs.getString("kk.vpnmaster.CARRIER_ID_KEY", cppFromJNIURL()));
        ClientInfo clientInfo = clientInfoBuilder.b();


        NotificationConfig notificationConfig = NotificationConfig.newBuilder()
                .title(getResources().getString(R.string.app_name))
                .channelId("vpnmaster")
                .build();


        HydraSdk.m(2);

        k0 configBuilder = HydraSDKConfig.newBuilder();
        configBuilder.d(true);
        configBuilder.b(true);
        configBuilder.c(false);
        HydraSDKConfig config = configBuilder.a();
        HydraSdk.h(this, clientInfo, notificationConfig, config);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept in a static field so code without its own Context can reach the application
        // context.
        appContext = getApplicationContext();
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "Lato-Regular.ttf");
        // Replace the default serif typeface with the bundled Lato font
        Field field;
        try {
            // Reflection on the static SERIF field; if the field is missing or access is refused,
            // the exception is printed, the default typeface stays, and start-up still goes on to
            // initVpnSdk.
            field = Typeface.class.getDeclaredField("SERIF");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        initVpnSdk();

    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    public final native String stringFromJNIURL();

    public final native String cppFromJNIURL();
}
