/*
 * Wraps a TextView's text changes as an Observable. Subscribing adds a TextWatcher, and disposing
 * removes it.
 */
package cn.com.iv.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;

public class EditTextObservable {

    /**
     * Emits the current text at once, then the text after every change, until disposed.
     */
    public static Observable<CharSequence> textChanges(TextView view) {
        return Observable.create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Emits from the TextWatcher callback, on whichever thread changes the text.
                    emitter.onNext(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            view.addTextChangedListener(watcher);
            // Removing the watcher on dispose keeps the view from holding the emitter after the
            // subscriber leaves.
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
            // The watcher is registered before this first value, so no change between the two is
            // lost.
            emitter.onNext(view.getText());
        });
    }
}
