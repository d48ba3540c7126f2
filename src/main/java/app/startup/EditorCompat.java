/*
 * Looks up SharedPreferences.Editor.apply() once by reflection and uses it to save edits, falling
 * back to the synchronous commit() when the lookup failed or the call threw.
 */
package app.startup;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

public class EditorCompat {

    public static final Method applyMethod;

    static {
        Method applyMethod_ = null;
        try {
            // A failed lookup leaves the field null for the life of the class.
            applyMethod_ = SharedPreferences.Editor.class.getMethod("apply", new Class[0]);
        } catch (NoSuchMethodException unused) {
        }
        applyMethod = applyMethod_;
    }

    // uses apply() when it exists, otherwise falls back to commit()
    public static void applyOrCommit(SharedPreferences.Editor editor) {
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor, new Object[0]);
                return;
            }
        } catch (Exception unused) {
        }
        editor.commit();
    }
}
