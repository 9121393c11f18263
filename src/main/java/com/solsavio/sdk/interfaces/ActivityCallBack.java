/*
 * Lifecycle hooks with a gr prefix that cover both Activity events and Application events (create,
 * attachBaseContext, configuration change). Unlike GRActivityCallback, the activity-result and
 * permission-result hooks also receive the parent Activity, so an implementer can act on it
 * without holding its own reference.
 */
package com.solsavio.sdk.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** Activity与Application管理方法 */
public interface ActivityCallBack {
  void grOnCreate(Bundle savedInstanceState);

  void grOnNewIntent(Intent intent);

  void grOnRestart();

  void grOnStart();

  void grOnResume();

  void grOnPause();

  void grOnStop();

  void grOnSaveInstanceState(Bundle outState);

  void grOnDestroy();

  void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity parent);

  void grOnConfigurationChanged(Configuration newConfig);

  void grOnRequestPermissionsResult(Activity parent, int requestCode, String[] permissions, int[] grantResults);

  void grOnAppCreate(Application application);

  void grOnAppAttachBaseContext(Application application, Context base);

  void grOnAppConfigurationChanged(Application application, Configuration configuration);
}
