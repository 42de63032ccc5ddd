package feature

import android.content.Context
import remote.RemoteConfig

/** Remote switch "rate_interval": no rating prompt within a day of the last one. */
class FeatureConfig private constructor() {

    fun isEnabled(): Boolean = RemoteConfig.getInstance().isOn("rate_interval")

    companion object {
        private val instance = FeatureConfig()

        @JvmStatic
        fun getInstance(context: Context): FeatureConfig = instance
    }
}
