/*
 * Makes a PopupMenu show item icons by reaching into the superclass through reflection. It looks
 * for the superclass's declared field named mPopup, reads the helper object it holds and invokes
 * setForceShowIcon(true) on it.
 */
package aero.panasonic.companion.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IconPopupMenu extends PopupMenu {
    private static final Logger LOG = LoggerFactory.getLogger(IconPopupMenu.class);
    public IconPopupMenu(final Context context, final View anchor) {
        super(context, anchor);
        try {
            Field[] fields = this.getClass().getSuperclass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(this);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    try {
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        // A helper lacking this method, or a failed call, is ignored and the menu
                        // shows without forced icons; any other exception in the lookup is logged.
                        setForceIcons.invoke(menuPopupHelper, true);
                    } catch (NoSuchMethodException | IllegalArgumentException |
                            IllegalAccessException |InvocationTargetException e) {
                        // no problem
                    }
                    break;
                }
            }
        } catch (Exception e) {
            LOG.error("Problem with reflect, fix immediately", e);
        }
    }
}
