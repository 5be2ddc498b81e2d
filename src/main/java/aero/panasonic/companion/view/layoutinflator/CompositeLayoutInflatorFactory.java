/*
 * Offers each tag to its registered factories in turn and returns the first non-null view; with no
 * factories, or none claiming the tag, it returns null.
 */
package aero.panasonic.companion.view.layoutinflator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Aggregate <code>LayoutInflater.Factory</code>s; the first factory, in insertion order, that returns a view wins.
 */
public class CompositeLayoutInflatorFactory implements LayoutInflater.Factory {

    /**
     * A LinkedHashSet keeps registration order, which decides which factory wins, and drops a
     * factory added twice.
     */
    Set<LayoutInflater.Factory> factories = new LinkedHashSet<>();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        for(LayoutInflater.Factory factory : factories) {
            View view = factory.onCreateView(name, context, attributeSet);
            if(view != null) {
                return view;
            }
        }
        return null;
    }

    public void addFactory(LayoutInflater.Factory factory) {
        factories.add(factory);
    }
}
