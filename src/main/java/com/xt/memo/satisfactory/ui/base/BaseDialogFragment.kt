/*
 * Base for dialog fragments whose subclasses supply the layout, title choice, width scale,
 * cancelability and entry animation. show() adds the fragment in a transaction under DIALOG_LOCK
 * and records isShown, so repeated calls while it is showing do nothing. dismiss() and onDismiss
 * clear that flag. onCreateView caches the display metrics, which onStart uses to set the window
 * width as a fraction of the screen. On each state save, a reflected "noteStateNotSaved" method is
 * looked up once, cached and invoked.
 */
package com.xt.memo.satisfactory.ui.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field
import java.lang.reflect.Method

abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Simple class names that end the superclass walk in invokeFragmentManagerNoteStateNotSaved.
     */
    val activityClassName = arrayOf("Activity", "FragmentActivity")
    var width: Int = 0
    /**
     * Guards show(). While it is true, show() returns without doing anything.
     */
    private var isShown: Boolean = false
    private val DIALOG_LOCK = Any()
    lateinit var mRootView: View
    /**
     * Filled by the first successful reflective lookup. Once both are set, later saves invoke the
     * method directly.
     */
    var fragmentMgr: Any? = null
    var noteStateNotSavedMethod: Method? = null
    var dm: DisplayMetrics? = null
    var mDialogListener: DialogListener? = null
    /**
     * Fraction of the screen width. 0 means wrap content. onStart overwrites it from
     * setWidthScale.
     */
    var widthScale = 1.0f

    interface DialogListener {
        fun onConfirm()
        fun onInputConfirm(vararg args: String)
        fun onCancel()

        fun onLoadImgSuccess()
    }


    abstract fun animIn() : Int
    abstract fun animOut() : Int
    abstract fun setWidthScale(): Float
    abstract override fun isCancelable() : Boolean
    abstract fun dimAmountIsZero() : Boolean
    abstract fun getX() : Int
    abstract fun getY() : Int
    abstract fun getLayoutId(): Int
    abstract fun hasTitle(): Boolean
    abstract fun getGravity(): Int
    abstract fun viewCreated(view: View?, savedInstanceState: Bundle?)
    abstract fun dismissDialog()

    /**
     * dismissAllowingStateLoss does not throw when called after state has been saved. If it throws
     * anyway, isShown stays true and show() keeps refusing.
     */
    override fun dismiss() {
        synchronized(DIALOG_LOCK) {
            try {
                super.dismissAllowingStateLoss()
                isShown = false
            } catch (e: Exception) {
                isShown = true
            }

        }
    }

    /**
     * Climbs from the runtime class toward Object and returns the first declared method with that
     * name and those parameters, including non-public ones. A class without it throws, which is
     * swallowed. Returns null if no class up to Object matches.
     */
    open fun getDeclaredMethod(`object`: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var method: Method? = null
        var c: Class<*> = `object`::class.java
        while (c != Any::class.java) {
            try {
                method = c.getDeclaredMethod(methodName, *parameterTypes)
                if (method != null) {
                    return method
                }
            } catch (ex: Exception) {
            }
            c = c.superclass
        }
        return null
    }

    open fun invokeFragmentManagerNoteStateNotSaved() {
        try {
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
                return
            }
            var cls: Class<*> = javaClass
            // Climbs past this class until the simple name is "Activity" or "FragmentActivity". If
            // no ancestor matches, the walk throws and the catch ends the call silently.
            do {
                cls = cls.superclass
            } while (activityClassName[0] != cls.simpleName && activityClassName[1] != cls.simpleName)
            // prepareField throws NoSuchFieldException when the field is absent, and the outer
            // catch absorbs it.
            val field = prepareField(cls, "mFragments")
            if (field != null) {
                fragmentMgr = field.get(this)
                noteStateNotSavedMethod = fragmentMgr?.let { getDeclaredMethod(it, "noteStateNotSaved") }
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod!!.invoke(fragmentMgr)
                }
            }
        } catch (ex: Exception) {
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title feature is requested here, before the content is inflated.
        if (!hasTitle() && getDialog() != null) {
            getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // onStart reads dm whenever widthScale is non-zero, with or without a title.
        dm = activity!!.resources.displayMetrics
        val layoutId = getLayoutId()
        // A layout id of 0 is rejected with a RuntimeException instead of inflating nothing.
        if (layoutId == 0) {
            throw RuntimeException("需要设置布局文件")
        }
        return inflater.inflate(getLayoutId(), container, false)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        invokeFragmentManagerNoteStateNotSaved()
    }

    override fun onStart() {
        super.onStart()
        if (getDialog() != null) {
            val dialog = getDialog()!!
            val window = dialog.window
            if (null != window) {
                // A fully transparent window background, so only the inflated layout is visible.
                window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
                widthScale = setWidthScale()
                // Example: a scale of 0.8 on a screen 1080 px wide gives 864 px, while 0.0 gives
                // WRAP_CONTENT.
                width = if (0.0f == widthScale)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (dm!!.widthPixels * widthScale).toInt()
                val lp = window.attributes
                lp.width = width
                window.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated(view, savedInstanceState)
        mRootView = view
        // An animIn of 0 means no entry animation.
        if (animIn() != 0) {
            mRootView.startAnimation(AnimationUtils.loadAnimation(activity, animIn()))
        }
    }

    @Throws(NoSuchFieldException::class)
    open fun prepareField(c: Class<*>, fieldName: String): Field? {
        var f: Field? = null

        try {
            f = c.getDeclaredField(fieldName)
            f!!.isAccessible = true
        } finally {
            c.superclass
        }

        return f
    }

    /**
     * Cancelability comes from the subclass before anything is shown. Under the lock, the fragment
     * is removed, dismissed if still added, then added under the tag "BaseDialogFragment". Any
     * exception leaves isShown false, so a later call can retry.
     */
    fun show(manager: FragmentManager) {
        setCancelable(isCancelable())
        synchronized(DIALOG_LOCK) {
            if (isShown) {
                return
            }
            manager.beginTransaction().remove(this).commit()
            try {
                if (isAdded) {
                    this.dismiss()
                }
                if (!isAdded) {
                    val ft = manager.beginTransaction()
                    ft.add(this, "BaseDialogFragment")
                    ft.commit()
                    isShown = true
                }
            } catch (e: Exception) {
                isShown = false
            }
        }

    }

    // Back, an outside touch or the dialog's own dismiss close it without dismiss() above.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShown = false
    }

    fun setOnDialogListener(dialogListener: DialogListener?) {
        mDialogListener = dialogListener
    }

    fun showDialog(fragmentManager: FragmentManager){
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag(tag)
        prev?.let { ft.remove(it) }
        ft.addToBackStack(null)
        show(fragmentManager)
    }

}
