/*
 * Turns an inflated data-binding layout into its binding object, and turns a tag back into a
 * layout id. sLayoutNames, keyed by layout resource id, drives both directions. getDataBinder
 * looks up the name, checks the root's tag against "layout/<name>_0" and only then builds the
 * matching binding class. getLayoutId scans the same table to turn a tag into an id. sBrNames
 * mirrors the ids in BR so convertBrIdToString can name a variable. A new layout has to go into
 * both the table and the switch.
 */
package com.calravex.wetravel;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calravex.wetravel.databinding.ActivityAuthBindingImpl;
import com.calravex.wetravel.databinding.FragmentAuthBindingImpl;
import com.calravex.wetravel.databinding.FragmentChatMessagesBindingImpl;
import com.calravex.wetravel.databinding.FragmentCreateAccountBindingImpl;
import com.calravex.wetravel.databinding.FragmentEditTripBindingImpl;
import com.calravex.wetravel.databinding.FragmentLoginEmailBindingImpl;
import com.calravex.wetravel.databinding.FragmentMyTripBindingImpl;
import com.calravex.wetravel.databinding.FragmentNewTripBindingImpl;
import com.calravex.wetravel.databinding.FragmentProfileBindingImpl;
import com.calravex.wetravel.databinding.FragmentProfileEditBindingImpl;
import com.calravex.wetravel.databinding.FragmentProfilePasswordBindingImpl;
import com.calravex.wetravel.databinding.FragmentSearchBindingImpl;
import com.calravex.wetravel.databinding.FragmentSetusernameBindingImpl;
import com.calravex.wetravel.databinding.FragmentTripBindingImpl;

/**
 * Maps each data-binding layout, whose root carries the tag "layout/<name>_0", to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource id to layout name; the tag check and the reverse lookup both build the
     * tag text from these names, so a name here must match the tag its layout's root carries.
     */
    private static final SparseArray<String> sLayoutNames = new SparseArray<>();
    static {
        sLayoutNames.put(R.layout.activity_auth, "activity_auth");
        sLayoutNames.put(R.layout.fragment_auth, "fragment_auth");
        sLayoutNames.put(R.layout.fragment_chat_messages, "fragment_chat_messages");
        sLayoutNames.put(R.layout.fragment_create_account, "fragment_create_account");
        sLayoutNames.put(R.layout.fragment_edit_trip, "fragment_edit_trip");
        sLayoutNames.put(R.layout.fragment_login_email, "fragment_login_email");
        sLayoutNames.put(R.layout.fragment_my_trip, "fragment_my_trip");
        sLayoutNames.put(R.layout.fragment_new_trip, "fragment_new_trip");
        sLayoutNames.put(R.layout.fragment_profile, "fragment_profile");
        sLayoutNames.put(R.layout.fragment_profile_edit, "fragment_profile_edit");
        sLayoutNames.put(R.layout.fragment_profile_password, "fragment_profile_password");
        sLayoutNames.put(R.layout.fragment_search, "fragment_search");
        sLayoutNames.put(R.layout.fragment_setusername, "fragment_setusername");
        sLayoutNames.put(R.layout.fragment_trip, "fragment_trip");
    }
    // Indexed by the ids in BR.
    private static final String[] sBrNames = {"_all", "trip", "viewmodel", "profile", "newMessage", "user"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A null name means the id is not one of the fourteen layouts in the table, and the method
        // answers null rather than throwing.
        String name = sLayoutNames.get(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        // A root without a tag cannot be checked, so this fails with a RuntimeException before any
        // binding is built.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For R.layout.fragment_trip the tag must be exactly "layout/fragment_trip_0"; any other
        // tag, such as one from another layout, throws IllegalArgumentException naming both.
        if (!tag.equals("layout/" + name + "_0")) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // Each id put in sLayoutNames has a case here, so a known id that passed the tag check
        // gets its binding; the closing null is reached only if the table and this switch fall out
        // of step.
        switch (layoutId) {
            case R.layout.activity_auth:
                return new ActivityAuthBindingImpl(component, view);
            case R.layout.fragment_auth:
                return new FragmentAuthBindingImpl(component, view);
            case R.layout.fragment_chat_messages:
                return new FragmentChatMessagesBindingImpl(component, view);
            case R.layout.fragment_create_account:
                return new FragmentCreateAccountBindingImpl(component, view);
            case R.layout.fragment_edit_trip:
                return new FragmentEditTripBindingImpl(component, view);
            case R.layout.fragment_login_email:
                return new FragmentLoginEmailBindingImpl(component, view);
            case R.layout.fragment_my_trip:
                return new FragmentMyTripBindingImpl(component, view);
            case R.layout.fragment_new_trip:
                return new FragmentNewTripBindingImpl(component, view);
            case R.layout.fragment_profile:
                return new FragmentProfileBindingImpl(component, view);
            case R.layout.fragment_profile_edit:
                return new FragmentProfileEditBindingImpl(component, view);
            case R.layout.fragment_profile_password:
                return new FragmentProfilePasswordBindingImpl(component, view);
            case R.layout.fragment_search:
                return new FragmentSearchBindingImpl(component, view);
            case R.layout.fragment_setusername:
                return new FragmentSetusernameBindingImpl(component, view);
            case R.layout.fragment_trip:
                return new FragmentTripBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only layouts with a <merge> root bind several views; none of these has one.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear scan over the table that rebuilds each tag string; the first entry whose tag
        // equals the given one yields its key.
        for (int i = 0; i < sLayoutNames.size(); i++) {
            if (("layout/" + sLayoutNames.valueAt(i) + "_0").equals(tag)) {
                return sLayoutNames.keyAt(i);
            }
        }
        // 0 stands for no match, including a null tag, since equals(null) is false.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The bounds check keeps out-of-range ids from throwing: 4 gives "newMessage", while -1 or
        // 6 gives null. sBrNames must stay in BR order for this to hold.
        return localId >= 0 && localId < sBrNames.length ? sBrNames[localId] : null;
    }
}
