package com.xt.memo.satisfactory.app

import android.app.Application
import android.content.Context
import android.util.Log
import app.scope.buildModule
import com.xt.memo.satisfactory.vm.FeedbackViewModel
import datasource.RemoteDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import repository.SGFeedbackRepository

class ShuMyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before Koin starts, so code run from the definitions can already use it.
        CONTEXT = this
        startKoin {
            // The data source and repository are single shared instances, and FeedbackViewModel is
            // built per ViewModel owner.
            modules(buildModule {
                single { RemoteDataSource() }
                single { SGFeedbackRepository(get()) }
                viewModel { FeedbackViewModel(get()) }
            })
        }
    }

    /**
     * Stand-in for the analytics SDK start-up; no SDK is part of this build. The splash screen
     * still calls it only after the user agrees, as it would the SDK.
     */
    fun initSdk() {
        Log.i("ShuMyApplication", "initSdk")
    }

    companion object {
        /**
         * Reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var CONTEXT: Context
    }
}
