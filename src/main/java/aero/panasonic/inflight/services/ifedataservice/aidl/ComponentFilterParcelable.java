/*
 * Carries a list of FileUpload entries across a Binder Parcel by writing a leading count and then
 * flattening each entry into five strings, two longs and two ints. writeToParcel produces that
 * layout and the Parcel constructor consumes it, so the two must list the same values in the same
 * order. A null list is written as count -1 and is read back as an empty list, not null.
 */
package aero.panasonic.inflight.services.ifedataservice.aidl;

import aero.panasonic.inflight.crew.services.cmifileupload.FileUpload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of a crew component upload request.
 */
public class ComponentFilterParcelable implements Parcelable {

    /**
     * Final, so the reference is fixed once set; the Parcel constructor always assigns a fresh
     * ArrayList here.
     */
    private final List<FileUpload> fileUploads;

    public ComponentFilterParcelable(List<FileUpload> fileUploads) {
        this.fileUploads = fileUploads;
    }

    /**
     * Each file is read back with the values its constructor takes, in the order writeToParcel
     * writes them.
     */
    protected ComponentFilterParcelable(Parcel in) {
        int count = in.readInt();
        // Math.max keeps the capacity at zero when the count is -1, since ArrayList rejects a
        // negative capacity; the loop then runs zero times.
        fileUploads = new ArrayList<>(Math.max(count, 0));
        for (int i = 0; i < count; i++) {
            // Java evaluates these arguments left to right, so the nine reads take name, path,
            // part number, version, operation type, checksum, size, session id and start offset in
            // the order they were written.
            fileUploads.add(new FileUpload(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readLong(), in.readLong(), in.readInt(), in.readInt()));
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(fileUploads == null ? -1 : fileUploads.size());
        if (fileUploads != null) {
            for (FileUpload upload : fileUploads) {
                out.writeString(upload.getFileName());
                out.writeString(upload.getFilePath());
                out.writeString(upload.getPartNumber());
                out.writeString(upload.getVersion());
                out.writeString(upload.getOperationType());
                out.writeLong(upload.getChecksum());
                out.writeLong(upload.getFileSize());
                out.writeInt(upload.getSessionId());
                out.writeInt(upload.getStartOffset());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComponentFilterParcelable> CREATOR = new Creator<ComponentFilterParcelable>() {
        @Override
        public ComponentFilterParcelable createFromParcel(Parcel in) {
            return new ComponentFilterParcelable(in);
        }

        @Override
        public ComponentFilterParcelable[] newArray(int size) {
            return new ComponentFilterParcelable[size];
        }
    };

    public List<FileUpload> getFileUploads() {
        return fileUploads;
    }

    @Override
    public String toString() {
        // Prints only the number of files, 0 for a null list, not the files themselves.
        return "ComponentFilterParcelable{fileUploads=" + (fileUploads == null ? 0 : fileUploads.size()) + "}";
    }
}
