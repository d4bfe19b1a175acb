/*
 * Holds the state behind the profile screens: a User being edited, a new Password, an optional
 * Avatar and a birthday Calendar, which the screens fill in and which editProfile and editPassword
 * then send through the injected repository. init must be called first. It resets the edit
 * objects, injects the repository on first use, fetches the profile LiveData into profileWrapper
 * and keeps the activity that the two navigation methods use. Both edit methods return the
 * repository's LiveData, so the caller observes the outcome there.
 */
package com.calravex.wetravel.mvvm.profile;

import android.app.Application;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;

import com.calravex.wetravel.R;
import com.calravex.wetravel.dagger.DaggerApplication;
import com.calravex.wetravel.data.paging.NetworkWrapper;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.profile.Profile;
import com.calravex.wetravel.data.user.Password;
import com.calravex.wetravel.data.user.User;
import com.calravex.wetravel.server.ProfileWebserviceRepository;

import java.util.Calendar;

import javax.inject.Inject;

public class ProfileViewModel extends AndroidViewModel {

    User profile;
    Password password;
    /**
     * No code in this class assigns avatar, so editProfile passes on whatever other code has set
     * here, or null.
     */
    Avatar avatar;
    FragmentActivity _activity;
    Calendar birthday;

    MutableLiveData<NetworkWrapper<User>> profileWrapper;

    @Inject
    ProfileWebserviceRepository repository;

    public ProfileViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(FragmentActivity activity) {

        profile = new User();
        password = new Password();

        // Injection runs only while repository is null, so repeated init calls keep the same
        // repository.
        if (repository == null)
            ((DaggerApplication) getApplication()).getWebserviceComponent().inject(this);

        profileWrapper = repository.getProfile();
        this._activity = activity;
        this.birthday = Calendar.getInstance();
    }

    public void goToEditProfile(View v) {
        // Before init runs, _activity is null and the click does nothing.
        if (this._activity != null)
            Navigation.findNavController(_activity, R.id.nav_host_fragment).navigate(R.id.editProfileFragment);
    }

    public void goToEditPassword(View v) {
        if (this._activity != null)
            Navigation.findNavController(_activity, R.id.nav_host_fragment).navigate(R.id.editPasswordFragment);
    }

    public MutableLiveData<ResponseWrapper<Profile>> editPassword() {
        return this.repository.updatePassword(this.password);
    }

    public MutableLiveData<ResponseWrapper<User>> editProfile(boolean withBirthday) {
        // birthday starts at the time init ran; it is copied into the profile only when
        // withBirthday is true, otherwise the profile's own birthday is sent unchanged.
        if (withBirthday)
            this.profile.setBirthday(this.birthday.getTime());
        return this.repository.updateProfile(getApplication(), this.profile, this.avatar);
    }

    /**
     * Each constructor fills only one of localFileUri or cameraPath and leaves the other null;
     * fromCamera comes from the caller rather than from which of the two was given.
     */
    public static class Avatar {

        public boolean fromCamera = false;
        public Uri localFileUri = null;
        public String cameraPath = null;

        public Avatar(boolean fromCamera, Uri localFileUri) {
            this.fromCamera = fromCamera;
            this.localFileUri = localFileUri;
        }

        public Avatar(boolean fromCamera, String cameraPath) {
            this.fromCamera = fromCamera;
            this.cameraPath = cameraPath;
        }

    }

}
