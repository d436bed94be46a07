/*
 * Fills in the app-specific hooks of CommonMainActivity: it sets React Native's HTTP client
 * factory to one built with the app name and build version, and supplies the LIFE splash fragment.
 */
package com.velriren.lifefasting

import com.facebook.react.modules.network.OkHttpClientProvider
import com.velriren.common.CommonMainActivity
import com.velriren.common.UserAgentClientFactory
import com.velriren.common.splash.SplashFragment

class MainActivity : CommonMainActivity() {
  override fun configureUserAgent() {
    OkHttpClientProvider.setOkHttpClientFactory(
        UserAgentClientFactory(
            "LIFE Fasting",
            BuildConfig.VERSION_NAME,
            BuildConfig.VERSION_CODE.toString()
        )
    )
  }

  /**
   * Returns a new fragment on every call.
   */
  override fun getSplashFragment(): SplashFragment {
    return LifeSplashFragment();
  }
}
