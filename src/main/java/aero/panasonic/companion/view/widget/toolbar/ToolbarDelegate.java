/*
 * Contract for toolbar providers: onCreate inflates a toolbar into the content view and returns
 * it, and getToolbar returns it later.
 */
package aero.panasonic.companion.view.widget.toolbar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarDelegate {

    Toolbar onCreate(LayoutInflater layoutInflater, ViewGroup contentView);

    void onResumeInternal();

    Toolbar getToolbar();
}
