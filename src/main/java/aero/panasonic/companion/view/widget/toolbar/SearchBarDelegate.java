/*
 * Supplies a toolbar that holds a search text field, and exposes that field for hints, focus, text
 * reads and change listening. onCreate must run before any other method, since it inflates the
 * search bar layout and finds the toolbar and EditText that the rest use. textChangeObservable
 * turns text edits into an RxJava stream, and onResumeInternal sets a direction-aware navigation
 * icon that acts as back.
 */
package aero.panasonic.companion.view.widget.toolbar;

import aero.panasonic.companion.R;
import aero.panasonic.companion.util.RTLUtils;
import aero.panasonic.companion.util.VectorDrawableUtils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class SearchBarDelegate implements ToolbarDelegate {

    private final Activity activity;

    private Toolbar toolbar;
    private EditText searchEditText;

    public SearchBarDelegate(Activity activity) {
        this.activity = activity;
    }

    public void requestSearchFocus() {
        // focus the search field and show the keyboard after a short delay
        searchEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEditText, 0);
            }
        }, 333);
    }

    public void setSearchHint(String hint) {
        searchEditText.setHint(hint);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        searchEditText.addTextChangedListener(textWatcher);
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        searchEditText.removeTextChangedListener(textWatcher);
    }

    public Observable<String> textChangeObservable() {
        // Each subscription registers its own TextWatcher and emits the full current text on every
        // change, starting with the next edit; nothing is emitted on subscribe. Disposing the
        // subscription removes that watcher through the cancellable, so the field stops emitting
        // to that subscriber.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                final TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        emitter.onNext(charSequence.toString());
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };

                searchEditText.addTextChangedListener(textWatcher);

                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        searchEditText.removeTextChangedListener(textWatcher);
                    }
                });
            }
        });
    }

    public void clearSearchText() {
        // Setting null leaves the field empty and notifies the watchers, so subscribers of
        // textChangeObservable receive an empty string.
        searchEditText.setText(null);
    }

    public String getSearchEntry() {
        return searchEditText.getText().toString();
    }

    @Override
    public Toolbar onCreate(LayoutInflater layoutInflater, ViewGroup contentView) {
        layoutInflater.inflate(R.layout.pacm_searchbar, contentView);
        toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        searchEditText = (EditText) contentView.findViewById(R.id.search_edit_text);
        return toolbar;
    }

    @Override
    public void onResumeInternal() {
        // The icon and click listener are set again on every resume. In RTL layouts the
        // right-facing menu icon replaces the up icon, and both are tinted with the top bar icon
        // color.
        if (RTLUtils.isRtl()) {
            toolbar.setNavigationIcon(VectorDrawableUtils.createVectorDrawable(activity, R.drawable.pacm_ic_menu_right, R.color.pacm_top_bar_icons));
        } else {
            toolbar.setNavigationIcon(VectorDrawableUtils.createVectorDrawable(activity, R.drawable.pacm_ic_menu_up, R.color.pacm_top_bar_icons));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
