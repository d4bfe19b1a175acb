/*
 * Keeps the chat screen's message field in step with the ChatMessage set as newMessage.
 * mapBindings collects nine views into slots for the base class. setNewMessage marks dirty bit 0x1
 * and invalidateAll marks bit 0x2, and each asks for a rebind. executeBindings then takes the bits
 * and writes the message text into the field on either bit. It attaches the write-back listener
 * only on 0x2, after which edits flow back into newMessage through newTextandroidTextAttrChanged.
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
import com.calravex.wetravel.data.chat.ChatMessage;

/**
 * Binds the new-message field to newMessage.text in both directions; the other mapped views carry
 * no expressions.
 */
public class FragmentChatMessagesBindingImpl extends FragmentChatMessagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 8 hold views found only by id; slot 0 is the root and slot 1 the text field,
        // which carry binding expressions.
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.photo_btn, 3);
        sViewsWithIds.put(R.id.sendBtn, 4);
        sViewsWithIds.put(R.id.upload_contianer, 5);
        sViewsWithIds.put(R.id.upload_options_container, 6);
        sViewsWithIds.put(R.id.select_photo, 7);
        sViewsWithIds.put(R.id.new_photo, 8);
    }
    // Inverse Binding Event Handlers
    // writes the edited text back into newMessage.text
    private InverseBindingListener newTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change once attached; the current field text is copied into the
            // message at that moment.
            String newTextText = TextViewBindingAdapter.getTextString(newText);
            ChatMessage newMessage = mNewMessage;
            // With no message set, the typed text is dropped.
            if (newMessage != null) {
                newMessage.setText(newTextText);
            }
        }
    };

    public FragmentChatMessagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8: the two bound views plus the seven id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChatMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since nothing in newMessage is watched for changes; the argument
        // order follows the slot numbers, with the root in 0 and the field in 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        // The two bound views lose the tag the layout gave them once they are mapped, and
        // setRootTag then links the root to this binding.
        this.chatMessagesFragment.setTag(null);
        this.newText.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so the text and the listener are set up even if newMessage
        // is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x2 alone already covers the text, because
                // executeBindings tests 0x3 for it.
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
        // Only BR.newMessage is known; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        if (BR.newMessage == variableId) {
            setNewMessage((com.calravex.wetravel.data.chat.ChatMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewMessage(@Nullable com.calravex.wetravel.data.chat.ChatMessage NewMessage) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mNewMessage = NewMessage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newMessage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed: the text is read from newMessage only when it is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setNewMessage during the pass sets the
        // bit again and gets a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newMessageText = null;
        com.calravex.wetravel.data.chat.ChatMessage newMessage = mNewMessage;

        // 0x3 means newMessage changed or a full pass is due: 0x1 updates the text only, while 0x2
        // updates the text and adds the listener.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no message the text stays null and the field is given null.
                if (newMessage != null) {
                    // read newMessage.text
                    newMessageText = newMessage.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newText, newMessageText);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached on the full pass only, so each watcher is added once.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newMessage
        flag 1 (0x2L): null
    flag mapping end*/
}
