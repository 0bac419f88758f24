/*
 * Arrives as a server reply through StudentDetailsEvent, and MainActivity puts it into a Bundle
 * for ChangePasswordDialogFragment, which is why it is a Parcelable. The four labels are written
 * in writeToParcel and read back in CREATOR, and both must keep the same order.
 */
package net.branoren.takyon360.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The labels of the change password dialog, handed to it as a parcelable argument.
 */
public class StudentDetailsResponse extends GenericResponse implements Parcelable {

    private String changePasswordLabel;
    private String currentPasswordLabel;
    private String newPasswordLabel;
    private String reapeatNewPasswordLabel;

    /**
     * Reads the strings in the order writeToParcel wrote them. Swapping two reads would silently
     * swap the labels on the dialog, because every value is a String.
     */
    public static final Creator<StudentDetailsResponse> CREATOR = new Creator<StudentDetailsResponse>() {
        @Override
        public StudentDetailsResponse createFromParcel(Parcel in) {
            // Only the four labels go through the parcel. Anything inherited from GenericResponse
            // comes out as it is on a newly constructed object.
            StudentDetailsResponse response = new StudentDetailsResponse();
            response.changePasswordLabel = in.readString();
            response.currentPasswordLabel = in.readString();
            response.newPasswordLabel = in.readString();
            response.reapeatNewPasswordLabel = in.readString();
            return response;
        }

        @Override
        public StudentDetailsResponse[] newArray(int size) {
            return new StudentDetailsResponse[size];
        }
    };

    public String getChangePasswordLabel() {
        return changePasswordLabel;
    }

    public String getCurrentPasswordLabel() {
        return currentPasswordLabel;
    }

    public String getNewPasswordLabel() {
        return newPasswordLabel;
    }

    public String getReapeatNewPasswordLabel() {
        return reapeatNewPasswordLabel;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(changePasswordLabel);
        dest.writeString(currentPasswordLabel);
        dest.writeString(newPasswordLabel);
        dest.writeString(reapeatNewPasswordLabel);
    }
}
