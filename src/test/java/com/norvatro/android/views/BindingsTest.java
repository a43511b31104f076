/*
 * Inflates every binding class found in three source folders and collects each one whose inflate
 * throws, so a layout that lacks a view its binding needs fails the test.
 */
package com.norvatro.android.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.norvatro.android.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Every layout inflates into its binding class with each view that the binding requires. */
public class BindingsTest extends AppTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppTheme is set before inflating so that layouts using theme attributes can resolve
        // them.
        activity.setTheme(com.norvatro.android.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String pkg : new String[]{"app/binding", "binding", "databinding"}) {
            // Class names come from the .java files under src/main/java, so the test must run from
            // the module directory. A missing folder makes list() return null and the loop throw.
            for (String file : new File("src/main/java/" + pkg).list()) {
                Class<?> type = Class.forName(pkg.replace('/', '.') + "." + file.replace(".java", ""));
                // Files that are not ViewBinding types are skipped and not counted.
                if (!ViewBinding.class.isAssignableFrom(type)) continue;
                count++;
                try {
                    // Calls the static inflate with attachToParent false, so parent stays empty
                    // across all the layouts.
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
                } catch (InvocationTargetException e) {
                    // Only exceptions thrown inside inflate are collected. A missing class or
                    // method still aborts the whole test.
                    failed.add(type.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        // The lower bound fails the test if the scan finds too few binding classes, which an empty
        // or wrong folder would cause.
        assertTrue(count > 80);
        assertEquals("failed: " + failed, 0, failed.size());
    }
}
