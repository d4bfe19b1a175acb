/*
 * Binds a FacebookAuthData user to the set-username screen in both directions: the user's fullname
 * is shown in the username EditText, and each edit to that field is written back through an
 * inverse listener. The constructor locates the five views through mapBindings and then
 * invalidates everything. setUser and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and applies only the
 * steps they select.
 */
package com.calravex.wetravel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calravex.wetravel.BR;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.auth.FacebookAuthData;

public class FragmentSetusernameBindingImpl extends FragmentSetusernameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot in the bindings array, and slots 2 to 4 here must match the
        // casts in the private constructor; slots 0 and 1 are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_email_wrapper, 2);
        sViewsWithIds.put(R.id.create_acc_btn, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    // Inverse Binding Event Handlers
    // writes the edited username text back into user.fullname
    private InverseBindingListener usernameandroidTextAttrChanged = new InverseBindingListener() {
        // Called on text changes through the watcher attached in executeBindings; when no user is
        // set, the edit is simply dropped.
        @Override
        public void onChange() {
            String usernameText = TextViewBindingAdapter.getTextString(username);
            FacebookAuthData user = mUser;
            if (user != null) {
                user.setFullname(usernameText);
            }
        }
    };

    public FragmentSetusernameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, so valid slots run from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSetusernameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.auth.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only bit 0x2, which executeBindings treats
                // as a full refresh that also attaches the text watcher.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than BR.user, so the caller can tell the
        // variable was not taken.
        if (BR.user == variableId) {
            setUser((com.calravex.wetravel.data.auth.FacebookAuthData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.calravex.wetravel.data.auth.FacebookAuthData User) {
        this.mUser = User;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass refreshes the text but does not attach the
            // watcher again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a flag set while bindings run
            // schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userFullname = null;
        com.calravex.wetravel.data.auth.FacebookAuthData user = mUser;

        // Example: after setUser alone the flags are 0x1, so the text is set and the 0x2 step is
        // skipped; after invalidateAll they are 0x2, so both steps run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no user, userFullname stays null and that null is passed to setText.
                if (user != null) {
                    // read user.fullname
                    userFullname = user.getFullname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, userFullname);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener is installed and the other three callbacks are null; this
            // step runs only when bit 0x2 is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.username, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
