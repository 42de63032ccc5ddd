package stars;

import androidx.appcompat.widget.StarCheckView;

import java.util.List;

/**
 * The dialog's stars in rating order: choosing one checks it and every star before it.
 */
public final class StarGroup {
    public final List<StarCheckView> stars;
    public int rating;

    public StarGroup(List<StarCheckView> stars) {
        this.stars = stars;
    }

    public void select(StarCheckView star) {
        int index = stars.indexOf(star);
        rating = index + 1;
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setChecked(i <= index);
        }
    }
}
