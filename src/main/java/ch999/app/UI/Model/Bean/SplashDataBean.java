/*
 * Holds the boot advert's image and video URLs, click link and countdown, with a getter and setter
 * for each field; MainPresenter passes the four values to MainView.showWelcomeAdv.
 */
package ch999.app.UI.Model.Bean;

/** Boot advert of the splash and main screens: image, video, link and countdown seconds. */
public class SplashDataBean {
    private String img;
    private String video;
    private String link;
    /**
     * Stays 0 when never set, as the string fields stay null.
     */
    private int countDown;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
}
