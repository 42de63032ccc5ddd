/*
 * Bottom sheet for choosing a file sort field and direction, marking the chosen rows with a
 * checked icon and blue text. The constructor sets defaults of file_date and des, the base
 * setupContent replaces them from AppPreferences via loadSortPrefs, and bindViews then finds the
 * rows, attaches click handlers that receive this dialog, and paints the current choice with
 * updateSortIndicators. The public sortField and sortOrder strings are the shared state the
 * indicators are drawn from, so after they change updateSortIndicators must run again to refresh
 * the rows.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import prefs.AppPreferences;
import app.util2.AppUtils;
import app.list.CancelClickListener;
import listeners.DialogClickListener3;
import listeners.LoadingClickListener;
import listeners.PreviewClickListener;
import listeners.SelectAllClickListener;
import listeners.SortClickListener;

/**
 * Dialog chọn cách sắp xếp tệp.
 */
public final class SortDialog extends BottomDialogBase {

    /**
     * Matches the mode 0 passed to the base, which gives the AllReaderTwoBottomDialogStyle theme
     * and the 430dp landscape width cap.
     */
    public static final int MODE_DEFAULT = 0;

    public interface OnSortChangeListener {
        void onChanged();
    }

    public final OnSortChangeListener listener;

    /**
     * Resolved once in the constructor: unselected rows use sort_text_color, chosen ones
     * text_blue_color.
     */
    public final int normalColor;
    public final int selectedColor;

    /**
     * View fields stay null until bindViews runs, and stay null if the layout lacks the id, which
     * is why every update checks them.
     */
    public AppCompatImageView modifiedDateIcon;
    public AppCompatTextView modifiedDateText;

    public AppCompatImageView nameIcon;
    public AppCompatTextView nameText;

    public AppCompatImageView fileSizeIcon;
    public AppCompatTextView fileSizeText;

    public AppCompatImageView descendingIcon;
    public AppCompatTextView descendingText;

    public AppCompatImageView ascendingIcon;
    public AppCompatTextView ascendingText;

    /**
     * The indicators draw only file_date, file_name or file_size for the field, and des or asc for
     * the order.
     */
    public String sortField;
    public String sortOrder;

    public SortDialog(Activity activity, OnSortChangeListener listener) {
        super(activity, 0);
        this.listener = listener;

        // Defaults only hold until loadSortPrefs runs at the start of setupContent.
        this.sortField = "file_date";
        this.sortOrder = "des";

        this.normalColor = getContext().getResources().getColor(R.color.sort_text_color);
        this.selectedColor = getContext().getResources().getColor(R.color.text_blue_color);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_dialog_sort;
    }

    @Override
    public void loadSortPrefs() {
        // Runs before setContentView in the base setupContent, so the stored choice is in place
        // when bindViews draws the indicators.
        sortField = AppPreferences.getInstance(getContext()).getSortType();
        sortOrder = AppPreferences.getInstance(getContext()).getSortOrder();
    }

    @Override
    public void bindViews() {
        modifiedDateIcon = (AppCompatImageView) findViewById(R.id.iv_modified_date);
        modifiedDateText = (AppCompatTextView) findViewById(R.id.tv_modified_date);

        nameIcon = (AppCompatImageView) findViewById(R.id.iv_name);
        nameText = (AppCompatTextView) findViewById(R.id.tv_name);

        fileSizeIcon = (AppCompatImageView) findViewById(R.id.iv_file_size);
        fileSizeText = (AppCompatTextView) findViewById(R.id.tv_file_size);

        descendingIcon = (AppCompatImageView) findViewById(R.id.iv_descending);
        descendingText = (AppCompatTextView) findViewById(R.id.tv_descending);

        ascendingIcon = (AppCompatImageView) findViewById(R.id.iv_ascending);
        ascendingText = (AppCompatTextView) findViewById(R.id.tv_ascending);

        // Each row's click handler gets this dialog and an int argument; rows missing from the
        // layout get no handler.
        View modifiedLayout = findViewById(R.id.ll_modified_date);
        if (modifiedLayout != null) modifiedLayout.setOnClickListener(new SelectAllClickListener(this, 1));

        View nameLayout = findViewById(R.id.ll_name);
        if (nameLayout != null) nameLayout.setOnClickListener(new LoadingClickListener(this, 2));

        View fileSizeLayout = findViewById(R.id.ll_file_size);
        if (fileSizeLayout != null) fileSizeLayout.setOnClickListener(new SortClickListener(this, 2));

        View descendingLayout = findViewById(R.id.ll_descending);
        if (descendingLayout != null) descendingLayout.setOnClickListener(new CancelClickListener(this, 3));

        View ascendingLayout = findViewById(R.id.ll_ascending);
        if (ascendingLayout != null) ascendingLayout.setOnClickListener(new PreviewClickListener(this, 2));

        View btPositive = findViewById(R.id.tv_bt_positive);
        if (btPositive != null) btPositive.setOnClickListener(new DialogClickListener3(this, 2));

        // Called last so the indicators see both the bound views and the values from
        // loadSortPrefs.
        updateSortIndicators();
    }

    /**
     * The field switch checks one row and unchecks the other two, then the order block checks des
     * or asc; e.g. file_size with asc marks the size and ascending rows with ic_choice and blue
     * text and the rest with ic_not_choice and the normal colour.
     */
    public final void updateSortIndicators() {
        // A null sortField throws NullPointerException here, since a switch on a String
        // dereferences it; an unknown value matches no case and leaves the field rows as they
        // were.
        switch (sortField) {
            case "file_name":
                if (nameIcon != null) nameIcon.setImageResource(R.drawable.ic_choice);
                if (nameText != null) nameText.setTextColor(selectedColor);

                if (modifiedDateIcon != null) modifiedDateIcon.setImageResource(R.drawable.ic_not_choice);
                if (modifiedDateText != null) modifiedDateText.setTextColor(normalColor);

                if (fileSizeIcon != null) fileSizeIcon.setImageResource(R.drawable.ic_not_choice);
                if (fileSizeText != null) fileSizeText.setTextColor(normalColor);

                // Every case resets both order labels to the same two strings, so the order rows'
                // text does not depend on the field.
                if (descendingText != null) descendingText.setText(getContext().getString(R.string.descending));
                if (ascendingText != null) ascendingText.setText(getContext().getString(R.string.ascending));
                break;

            case "file_size":
                if (fileSizeIcon != null) fileSizeIcon.setImageResource(R.drawable.ic_choice);
                if (fileSizeText != null) fileSizeText.setTextColor(selectedColor);

                if (modifiedDateIcon != null) modifiedDateIcon.setImageResource(R.drawable.ic_not_choice);
                if (modifiedDateText != null) modifiedDateText.setTextColor(normalColor);

                if (nameIcon != null) nameIcon.setImageResource(R.drawable.ic_not_choice);
                if (nameText != null) nameText.setTextColor(normalColor);

                if (descendingText != null) descendingText.setText(getContext().getString(R.string.descending));
                if (ascendingText != null) ascendingText.setText(getContext().getString(R.string.ascending));
                break;

            case "file_date":
                if (modifiedDateIcon != null) modifiedDateIcon.setImageResource(R.drawable.ic_choice);
                if (modifiedDateText != null) modifiedDateText.setTextColor(selectedColor);

                if (nameIcon != null) nameIcon.setImageResource(R.drawable.ic_not_choice);
                if (nameText != null) nameText.setTextColor(normalColor);

                if (fileSizeIcon != null) fileSizeIcon.setImageResource(R.drawable.ic_not_choice);
                if (fileSizeText != null) fileSizeText.setTextColor(normalColor);

                if (descendingText != null) descendingText.setText(getContext().getString(R.string.descending));
                if (ascendingText != null) ascendingText.setText(getContext().getString(R.string.ascending));
                break;
        }

        // A sortOrder other than des or asc leaves both order rows' icons and colours as they
        // were.
        if (AppUtils.isSame(sortOrder , "des")) {
            if (descendingIcon != null) descendingIcon.setImageResource(R.drawable.ic_choice);
            if (descendingText != null) descendingText.setTextColor(selectedColor);

            if (ascendingIcon != null) ascendingIcon.setImageResource(R.drawable.ic_not_choice);
            if (ascendingText != null) ascendingText.setTextColor(normalColor);
        } else if (AppUtils.isSame(sortOrder , "asc")) {
            if (ascendingIcon != null) ascendingIcon.setImageResource(R.drawable.ic_choice);
            if (ascendingText != null) ascendingText.setTextColor(selectedColor);

            if (descendingIcon != null) descendingIcon.setImageResource(R.drawable.ic_not_choice);
            if (descendingText != null) descendingText.setTextColor(normalColor);
        }
    }
}
