package droom.daro.example

import android.app.Application
import droom.daro.SDKConfig
import droom.daro.a.Daro

/** The example app: it starts the SDK as soon as the process starts. */
class ExampleApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Daro.init(this, SDKConfig.Builder().setDebugMode(true).build())
    }
}
