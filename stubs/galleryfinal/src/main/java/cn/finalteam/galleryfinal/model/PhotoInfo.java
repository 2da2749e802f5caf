// Stand-in for the GalleryFinal library (cn.finalteam.galleryfinal), written for this project; only the members the app calls.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private final String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
