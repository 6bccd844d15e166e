/*
 * Gathers unrelated helpers behind one class with no instance fields: tables of attribute ids
 * built once during class initialization, a Result failure wrapper with a matching throw helper, a
 * permission and app-op check for the running process, HTTP name/value formatting, route
 * comparison and string encoding. Because no instance method reads or writes a field, INSTANCE and
 * any other instance behave the same. appendNameValue sizes the buffer with measureNameValue and
 * hands value output to appendQuotedValue. throwOnFailure unwraps and throws what createFailure
 * wraps. The route and encoding helpers stand alone.
 */
package app.support;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import app.concurrent.Symbol;

import com.google.firebase.abt.R;

import app.util2.Result;

import compat.AppOpsCompat;
import compat.AppOpsHelper;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;

import routing.HttpRoute;
import routing.RouteInfo;
import validation.Checks;
import http.NameValuePair;
import util.Strings;
import text.CharArrayBuffer;

public class AttrUtils {
    /**
     * Shared sentinel Symbol, assigned as the last step of the static block. As a static final it
     * exists once per loaded class, so holders can compare against this one instance.
     */
    public static final Symbol NULL_MARKER;
    /**
     * Ids here come from the imported R class, not from the app's own R class used by most other
     * tables.
     */
    public static final int[] CoordinatorLayoutAttrs;
    public static final int[] CoordinatorLayoutLayoutAttrs;
    /**
     * Eager shared instance, created first in the static block. The constructor is the implicit
     * public one, so other instances can exist, and they behave identically because the class
     * holds no per-instance state.
     */
    public static final AttrUtils INSTANCE;
    /**
     * The three tables with initializers on their declarations are filled before the static block
     * runs, since Java runs static initializers in textual order. Order matters: if a table is
     * passed to obtainStyledAttributes, index i of the returned TypedArray matches entry i, so
     * inserting or reordering ids shifts every index read after it.
     */
    public static final int[] ActionBarAttrs = {com.ai.gallery.photos.image.R.attr.background, com.ai.gallery.photos.image.R.attr.backgroundSplit, com.ai.gallery.photos.image.R.attr.backgroundStacked, com.ai.gallery.photos.image.R.attr.contentInsetEnd, com.ai.gallery.photos.image.R.attr.contentInsetEndWithActions, com.ai.gallery.photos.image.R.attr.contentInsetLeft, com.ai.gallery.photos.image.R.attr.contentInsetRight, com.ai.gallery.photos.image.R.attr.contentInsetStart, com.ai.gallery.photos.image.R.attr.contentInsetStartWithNavigation, com.ai.gallery.photos.image.R.attr.customNavigationLayout, com.ai.gallery.photos.image.R.attr.displayOptions, com.ai.gallery.photos.image.R.attr.divider, com.ai.gallery.photos.image.R.attr.elevation, com.ai.gallery.photos.image.R.attr.height, com.ai.gallery.photos.image.R.attr.hideOnContentScroll, com.ai.gallery.photos.image.R.attr.homeAsUpIndicator, com.ai.gallery.photos.image.R.attr.homeLayout, com.ai.gallery.photos.image.R.attr.icon, com.ai.gallery.photos.image.R.attr.indeterminateProgressStyle, com.ai.gallery.photos.image.R.attr.itemPadding, com.ai.gallery.photos.image.R.attr.logo, com.ai.gallery.photos.image.R.attr.navigationMode, com.ai.gallery.photos.image.R.attr.popupTheme, com.ai.gallery.photos.image.R.attr.progressBarPadding, com.ai.gallery.photos.image.R.attr.progressBarStyle, com.ai.gallery.photos.image.R.attr.subtitle, com.ai.gallery.photos.image.R.attr.subtitleTextStyle, com.ai.gallery.photos.image.R.attr.title, com.ai.gallery.photos.image.R.attr.titleTextStyle};
    public static final int[] ActionModeAttrs = {com.ai.gallery.photos.image.R.attr.background, com.ai.gallery.photos.image.R.attr.backgroundSplit, com.ai.gallery.photos.image.R.attr.closeItemLayout, com.ai.gallery.photos.image.R.attr.height, com.ai.gallery.photos.image.R.attr.subtitleTextStyle, com.ai.gallery.photos.image.R.attr.titleTextStyle};
    /**
     * The framework attribute comes before the app attributes in this table, and any code that
     * reads it by index depends on that position.
     */
    public static final int[] AlertDialogAttrs = {android.R.attr.layout, com.ai.gallery.photos.image.R.attr.buttonIconDimen, com.ai.gallery.photos.image.R.attr.buttonPanelSideLayout, com.ai.gallery.photos.image.R.attr.listItemLayout, com.ai.gallery.photos.image.R.attr.listLayout, com.ai.gallery.photos.image.R.attr.multiChoiceItemLayout, com.ai.gallery.photos.image.R.attr.showTitle, com.ai.gallery.photos.image.R.attr.singleChoiceItemLayout};
    /**
     * These blank finals have no initializer, so the compiler requires the static block to assign
     * each of them exactly once.
     */
    public static final int[] AlertDialogPaddingAttrs;
    public static final int[] AppThemeAttrs;
    public static final int[] ButtonBarLayoutAttrs;
    public static final int[] CheckBoxAttrs;
    public static final int[] CircleImageViewAttrs;
    public static final int[] CompoundButtonAttrs;
    public static final int[] DrawerArrowAttrs;
    public static final int[] FrameLayoutAttrs;
    public static final int[] ImageViewAttrs;
    public static final int[] LinearLayoutAttrs;
    public static final int[] ListPopupWindowAttrs;
    public static final int[] MenuGroupAttrs;
    public static final int[] MenuItemAttrs;
    public static final int[] MenuViewAttrs;
    public static final int[] MinWidthAttrs;
    public static final int[] PopupWindowAttrs;
    public static final int[] SearchViewAttrs;
    public static final int[] SeekBarAttrs;
    public static final int[] SpinnerAttrs;
    public static final int[] SwitchAttrs;
    public static final int[] TextAppearanceAttrs;
    public static final int[] TextAppearanceCompatAttrs;
    public static final int[] TextViewAttrs;
    public static final int[] ThemeAttrs;
    public static final int[] ToolbarAttrs;
    public static final int[] ViewBackgroundAttrs;
    public static final int[] ViewStubAttrs;

    static {
        // Built before any table so INSTANCE is set even if a later assignment in this block
        // throws and class initialization fails partway.
        AttrUtils tablesss = new AttrUtils();
        INSTANCE = tablesss;
        // Both Coordinator tables draw their app attributes from the imported R class. Only
        // layout_gravity comes from the framework.
        CoordinatorLayoutAttrs = new int[]{R.attr.keylines, R.attr.statusBarBackground};
        CoordinatorLayoutLayoutAttrs = new int[]{android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
        FrameLayoutAttrs = new int[]{android.R.attr.layout_gravity};
        MinWidthAttrs = new int[]{android.R.attr.minWidth};
        AlertDialogPaddingAttrs = new int[]{com.ai.gallery.photos.image.R.attr.paddingBottomNoButtons, com.ai.gallery.photos.image.R.attr.paddingTopNoTitle};
        // The framework fontFamily and the app fontFamily are separate ids and both appear, at
        // different indices. fontVariationSettings comes from the imported R class.
        TextAppearanceAttrs = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.ai.gallery.photos.image.R.attr.fontFamily, R.attr.fontVariationSettings, com.ai.gallery.photos.image.R.attr.textAllCaps, com.ai.gallery.photos.image.R.attr.textLocale};
        TextAppearanceCompatAttrs = new int[]{android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};
        // Like TextAppearanceAttrs, this table mixes the app R class with the imported R class for
        // fontVariationSettings.
        TextViewAttrs = new int[]{android.R.attr.textAppearance, com.ai.gallery.photos.image.R.attr.autoSizeMaxTextSize, com.ai.gallery.photos.image.R.attr.autoSizeMinTextSize, com.ai.gallery.photos.image.R.attr.autoSizePresetSizes, com.ai.gallery.photos.image.R.attr.autoSizeStepGranularity, com.ai.gallery.photos.image.R.attr.autoSizeTextType, com.ai.gallery.photos.image.R.attr.drawableBottomCompat, com.ai.gallery.photos.image.R.attr.drawableEndCompat, com.ai.gallery.photos.image.R.attr.drawableLeftCompat, com.ai.gallery.photos.image.R.attr.drawableRightCompat, com.ai.gallery.photos.image.R.attr.drawableStartCompat, com.ai.gallery.photos.image.R.attr.drawableTint, com.ai.gallery.photos.image.R.attr.drawableTintMode, com.ai.gallery.photos.image.R.attr.drawableTopCompat, com.ai.gallery.photos.image.R.attr.emojiCompatEnabled, com.ai.gallery.photos.image.R.attr.firstBaselineToTopHeight, com.ai.gallery.photos.image.R.attr.fontFamily, R.attr.fontVariationSettings, com.ai.gallery.photos.image.R.attr.lastBaselineToBottomHeight, com.ai.gallery.photos.image.R.attr.lineHeight, com.ai.gallery.photos.image.R.attr.textAllCaps, com.ai.gallery.photos.image.R.attr.textLocale};
        AppThemeAttrs = new int[]{android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, com.ai.gallery.photos.image.R.attr.actionBarDivider, com.ai.gallery.photos.image.R.attr.actionBarItemBackground, com.ai.gallery.photos.image.R.attr.actionBarPopupTheme, com.ai.gallery.photos.image.R.attr.actionBarSize, com.ai.gallery.photos.image.R.attr.actionBarSplitStyle, com.ai.gallery.photos.image.R.attr.actionBarStyle, com.ai.gallery.photos.image.R.attr.actionBarTabBarStyle, com.ai.gallery.photos.image.R.attr.actionBarTabStyle, com.ai.gallery.photos.image.R.attr.actionBarTabTextStyle, com.ai.gallery.photos.image.R.attr.actionBarTheme, com.ai.gallery.photos.image.R.attr.actionBarWidgetTheme, com.ai.gallery.photos.image.R.attr.actionButtonStyle, com.ai.gallery.photos.image.R.attr.actionDropDownStyle, com.ai.gallery.photos.image.R.attr.actionMenuTextAppearance, com.ai.gallery.photos.image.R.attr.actionMenuTextColor, com.ai.gallery.photos.image.R.attr.actionModeBackground, com.ai.gallery.photos.image.R.attr.actionModeCloseButtonStyle, com.ai.gallery.photos.image.R.attr.actionModeCloseContentDescription, com.ai.gallery.photos.image.R.attr.actionModeCloseDrawable, com.ai.gallery.photos.image.R.attr.actionModeCopyDrawable, com.ai.gallery.photos.image.R.attr.actionModeCutDrawable, com.ai.gallery.photos.image.R.attr.actionModeFindDrawable, com.ai.gallery.photos.image.R.attr.actionModePasteDrawable, com.ai.gallery.photos.image.R.attr.actionModePopupWindowStyle, com.ai.gallery.photos.image.R.attr.actionModeSelectAllDrawable, com.ai.gallery.photos.image.R.attr.actionModeShareDrawable, com.ai.gallery.photos.image.R.attr.actionModeSplitBackground, com.ai.gallery.photos.image.R.attr.actionModeStyle, com.ai.gallery.photos.image.R.attr.actionModeTheme, com.ai.gallery.photos.image.R.attr.actionModeWebSearchDrawable, com.ai.gallery.photos.image.R.attr.actionOverflowButtonStyle, com.ai.gallery.photos.image.R.attr.actionOverflowMenuStyle, com.ai.gallery.photos.image.R.attr.activityChooserViewStyle, com.ai.gallery.photos.image.R.attr.alertDialogButtonGroupStyle, com.ai.gallery.photos.image.R.attr.alertDialogCenterButtons, com.ai.gallery.photos.image.R.attr.alertDialogStyle, com.ai.gallery.photos.image.R.attr.alertDialogTheme, com.ai.gallery.photos.image.R.attr.autoCompleteTextViewStyle, com.ai.gallery.photos.image.R.attr.borderlessButtonStyle, com.ai.gallery.photos.image.R.attr.buttonBarButtonStyle, com.ai.gallery.photos.image.R.attr.buttonBarNegativeButtonStyle, com.ai.gallery.photos.image.R.attr.buttonBarNeutralButtonStyle, com.ai.gallery.photos.image.R.attr.buttonBarPositiveButtonStyle, com.ai.gallery.photos.image.R.attr.buttonBarStyle, com.ai.gallery.photos.image.R.attr.buttonStyle, com.ai.gallery.photos.image.R.attr.buttonStyleSmall, com.ai.gallery.photos.image.R.attr.checkboxStyle, com.ai.gallery.photos.image.R.attr.checkedTextViewStyle, com.ai.gallery.photos.image.R.attr.colorAccent, com.ai.gallery.photos.image.R.attr.colorBackgroundFloating, com.ai.gallery.photos.image.R.attr.colorButtonNormal, com.ai.gallery.photos.image.R.attr.colorControlActivated, com.ai.gallery.photos.image.R.attr.colorControlHighlight, com.ai.gallery.photos.image.R.attr.colorControlNormal, com.ai.gallery.photos.image.R.attr.colorError, com.ai.gallery.photos.image.R.attr.colorPrimary, com.ai.gallery.photos.image.R.attr.colorPrimaryDark, com.ai.gallery.photos.image.R.attr.colorSwitchThumbNormal, com.ai.gallery.photos.image.R.attr.controlBackground, com.ai.gallery.photos.image.R.attr.dialogCornerRadius, com.ai.gallery.photos.image.R.attr.dialogPreferredPadding, com.ai.gallery.photos.image.R.attr.dialogTheme, com.ai.gallery.photos.image.R.attr.dividerHorizontal, com.ai.gallery.photos.image.R.attr.dividerVertical, com.ai.gallery.photos.image.R.attr.dropDownListViewStyle, com.ai.gallery.photos.image.R.attr.dropdownListPreferredItemHeight, com.ai.gallery.photos.image.R.attr.editTextBackground, com.ai.gallery.photos.image.R.attr.editTextColor, com.ai.gallery.photos.image.R.attr.editTextStyle, com.ai.gallery.photos.image.R.attr.homeAsUpIndicator, com.ai.gallery.photos.image.R.attr.imageButtonStyle, com.ai.gallery.photos.image.R.attr.listChoiceBackgroundIndicator, com.ai.gallery.photos.image.R.attr.listChoiceIndicatorMultipleAnimated, com.ai.gallery.photos.image.R.attr.listChoiceIndicatorSingleAnimated, com.ai.gallery.photos.image.R.attr.listDividerAlertDialog, com.ai.gallery.photos.image.R.attr.listMenuViewStyle, com.ai.gallery.photos.image.R.attr.listPopupWindowStyle, com.ai.gallery.photos.image.R.attr.listPreferredItemHeight, com.ai.gallery.photos.image.R.attr.listPreferredItemHeightLarge, com.ai.gallery.photos.image.R.attr.listPreferredItemHeightSmall, com.ai.gallery.photos.image.R.attr.listPreferredItemPaddingEnd, com.ai.gallery.photos.image.R.attr.listPreferredItemPaddingLeft, com.ai.gallery.photos.image.R.attr.listPreferredItemPaddingRight, com.ai.gallery.photos.image.R.attr.listPreferredItemPaddingStart, com.ai.gallery.photos.image.R.attr.panelBackground, com.ai.gallery.photos.image.R.attr.panelMenuListTheme, com.ai.gallery.photos.image.R.attr.panelMenuListWidth, com.ai.gallery.photos.image.R.attr.popupMenuStyle, com.ai.gallery.photos.image.R.attr.popupWindowStyle, com.ai.gallery.photos.image.R.attr.radioButtonStyle, com.ai.gallery.photos.image.R.attr.ratingBarStyle, com.ai.gallery.photos.image.R.attr.ratingBarStyleIndicator, com.ai.gallery.photos.image.R.attr.ratingBarStyleSmall, com.ai.gallery.photos.image.R.attr.searchViewStyle, com.ai.gallery.photos.image.R.attr.seekBarStyle, com.ai.gallery.photos.image.R.attr.selectableItemBackground, com.ai.gallery.photos.image.R.attr.selectableItemBackgroundBorderless, com.ai.gallery.photos.image.R.attr.spinnerDropDownItemStyle, com.ai.gallery.photos.image.R.attr.spinnerStyle, com.ai.gallery.photos.image.R.attr.switchStyle, com.ai.gallery.photos.image.R.attr.textAppearanceLargePopupMenu, com.ai.gallery.photos.image.R.attr.textAppearanceListItem, com.ai.gallery.photos.image.R.attr.textAppearanceListItemSecondary, com.ai.gallery.photos.image.R.attr.textAppearanceListItemSmall, com.ai.gallery.photos.image.R.attr.textAppearancePopupMenuHeader, com.ai.gallery.photos.image.R.attr.textAppearanceSearchResultSubtitle, com.ai.gallery.photos.image.R.attr.textAppearanceSearchResultTitle, com.ai.gallery.photos.image.R.attr.textAppearanceSmallPopupMenu, com.ai.gallery.photos.image.R.attr.textColorAlertDialogListItem, com.ai.gallery.photos.image.R.attr.textColorSearchUrl, com.ai.gallery.photos.image.R.attr.toolbarNavigationButtonStyle, com.ai.gallery.photos.image.R.attr.toolbarStyle, com.ai.gallery.photos.image.R.attr.tooltipForegroundColor, com.ai.gallery.photos.image.R.attr.tooltipFrameBackground, com.ai.gallery.photos.image.R.attr.viewInflaterClass, com.ai.gallery.photos.image.R.attr.windowActionBar, com.ai.gallery.photos.image.R.attr.windowActionBarOverlay, com.ai.gallery.photos.image.R.attr.windowActionModeOverlay, com.ai.gallery.photos.image.R.attr.windowFixedHeightMajor, com.ai.gallery.photos.image.R.attr.windowFixedHeightMinor, com.ai.gallery.photos.image.R.attr.windowFixedWidthMajor, com.ai.gallery.photos.image.R.attr.windowFixedWidthMinor, com.ai.gallery.photos.image.R.attr.windowMinWidthMajor, com.ai.gallery.photos.image.R.attr.windowMinWidthMinor, com.ai.gallery.photos.image.R.attr.windowNoTitle};
        ImageViewAttrs = new int[]{android.R.attr.src, com.ai.gallery.photos.image.R.attr.srcCompat, com.ai.gallery.photos.image.R.attr.tint, com.ai.gallery.photos.image.R.attr.tintMode};
        SeekBarAttrs = new int[]{android.R.attr.thumb, com.ai.gallery.photos.image.R.attr.tickMark, com.ai.gallery.photos.image.R.attr.tickMarkTint, com.ai.gallery.photos.image.R.attr.tickMarkTintMode};
        ButtonBarLayoutAttrs = new int[]{com.ai.gallery.photos.image.R.attr.allowStacking};
        CheckBoxAttrs = new int[]{android.R.attr.checkMark, com.ai.gallery.photos.image.R.attr.checkMarkCompat, com.ai.gallery.photos.image.R.attr.checkMarkTint, com.ai.gallery.photos.image.R.attr.checkMarkTintMode};
        CompoundButtonAttrs = new int[]{android.R.attr.button, com.ai.gallery.photos.image.R.attr.buttonCompat, com.ai.gallery.photos.image.R.attr.buttonTint, com.ai.gallery.photos.image.R.attr.buttonTintMode};
        DrawerArrowAttrs = new int[]{com.ai.gallery.photos.image.R.attr.arrowHeadLength, com.ai.gallery.photos.image.R.attr.arrowShaftLength, com.ai.gallery.photos.image.R.attr.barLength, com.ai.gallery.photos.image.R.attr.color, com.ai.gallery.photos.image.R.attr.drawableSize, com.ai.gallery.photos.image.R.attr.gapBetweenBars, com.ai.gallery.photos.image.R.attr.spinBars, com.ai.gallery.photos.image.R.attr.thickness};
        LinearLayoutAttrs = new int[]{android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.ai.gallery.photos.image.R.attr.divider, com.ai.gallery.photos.image.R.attr.dividerPadding, com.ai.gallery.photos.image.R.attr.measureWithLargestChild, com.ai.gallery.photos.image.R.attr.showDividers};
        ListPopupWindowAttrs = new int[]{android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
        MenuGroupAttrs = new int[]{android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
        MenuItemAttrs = new int[]{android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, com.ai.gallery.photos.image.R.attr.actionLayout, com.ai.gallery.photos.image.R.attr.actionProviderClass, com.ai.gallery.photos.image.R.attr.actionViewClass, com.ai.gallery.photos.image.R.attr.alphabeticModifiers, com.ai.gallery.photos.image.R.attr.contentDescription, com.ai.gallery.photos.image.R.attr.iconTint, com.ai.gallery.photos.image.R.attr.iconTintMode, com.ai.gallery.photos.image.R.attr.numericModifiers, com.ai.gallery.photos.image.R.attr.showAsAction, com.ai.gallery.photos.image.R.attr.tooltipText};
        MenuViewAttrs = new int[]{android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, com.ai.gallery.photos.image.R.attr.preserveIconSpacing, com.ai.gallery.photos.image.R.attr.subMenuArrow};
        PopupWindowAttrs = new int[]{android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, com.ai.gallery.photos.image.R.attr.overlapAnchor};
        SearchViewAttrs = new int[]{android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions, com.ai.gallery.photos.image.R.attr.animateMenuItems, com.ai.gallery.photos.image.R.attr.animateNavigationIcon, com.ai.gallery.photos.image.R.attr.autoShowKeyboard, com.ai.gallery.photos.image.R.attr.backHandlingEnabled, com.ai.gallery.photos.image.R.attr.backgroundTint, com.ai.gallery.photos.image.R.attr.closeIcon, com.ai.gallery.photos.image.R.attr.commitIcon, com.ai.gallery.photos.image.R.attr.defaultQueryHint, com.ai.gallery.photos.image.R.attr.goIcon, com.ai.gallery.photos.image.R.attr.headerLayout, com.ai.gallery.photos.image.R.attr.hideNavigationIcon, com.ai.gallery.photos.image.R.attr.iconifiedByDefault, com.ai.gallery.photos.image.R.attr.layout, com.ai.gallery.photos.image.R.attr.queryBackground, com.ai.gallery.photos.image.R.attr.queryHint, com.ai.gallery.photos.image.R.attr.searchHintIcon, com.ai.gallery.photos.image.R.attr.searchIcon, com.ai.gallery.photos.image.R.attr.searchPrefixText, com.ai.gallery.photos.image.R.attr.submitBackground, com.ai.gallery.photos.image.R.attr.suggestionRowLayout, com.ai.gallery.photos.image.R.attr.useDrawerArrowDrawable, com.ai.gallery.photos.image.R.attr.voiceIcon};
        SpinnerAttrs = new int[]{android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, com.ai.gallery.photos.image.R.attr.popupTheme};
        SwitchAttrs = new int[]{android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, com.ai.gallery.photos.image.R.attr.showText, com.ai.gallery.photos.image.R.attr.splitTrack, com.ai.gallery.photos.image.R.attr.switchMinWidth, com.ai.gallery.photos.image.R.attr.switchPadding, com.ai.gallery.photos.image.R.attr.switchTextAppearance, com.ai.gallery.photos.image.R.attr.thumbTextPadding, com.ai.gallery.photos.image.R.attr.thumbTint, com.ai.gallery.photos.image.R.attr.thumbTintMode, com.ai.gallery.photos.image.R.attr.track, com.ai.gallery.photos.image.R.attr.trackTint, com.ai.gallery.photos.image.R.attr.trackTintMode};
        ToolbarAttrs = new int[]{android.R.attr.gravity, android.R.attr.minHeight, com.ai.gallery.photos.image.R.attr.buttonGravity, com.ai.gallery.photos.image.R.attr.collapseContentDescription, com.ai.gallery.photos.image.R.attr.collapseIcon, com.ai.gallery.photos.image.R.attr.contentInsetEnd, com.ai.gallery.photos.image.R.attr.contentInsetEndWithActions, com.ai.gallery.photos.image.R.attr.contentInsetLeft, com.ai.gallery.photos.image.R.attr.contentInsetRight, com.ai.gallery.photos.image.R.attr.contentInsetStart, com.ai.gallery.photos.image.R.attr.contentInsetStartWithNavigation, com.ai.gallery.photos.image.R.attr.logo, com.ai.gallery.photos.image.R.attr.logoDescription, com.ai.gallery.photos.image.R.attr.maxButtonHeight, com.ai.gallery.photos.image.R.attr.menu, com.ai.gallery.photos.image.R.attr.navigationContentDescription, com.ai.gallery.photos.image.R.attr.navigationIcon, com.ai.gallery.photos.image.R.attr.popupTheme, com.ai.gallery.photos.image.R.attr.subtitle, com.ai.gallery.photos.image.R.attr.subtitleTextAppearance, com.ai.gallery.photos.image.R.attr.subtitleTextColor, com.ai.gallery.photos.image.R.attr.title, com.ai.gallery.photos.image.R.attr.titleMargin, com.ai.gallery.photos.image.R.attr.titleMarginBottom, com.ai.gallery.photos.image.R.attr.titleMarginEnd, com.ai.gallery.photos.image.R.attr.titleMarginStart, com.ai.gallery.photos.image.R.attr.titleMarginTop, com.ai.gallery.photos.image.R.attr.titleMargins, com.ai.gallery.photos.image.R.attr.titleTextAppearance, com.ai.gallery.photos.image.R.attr.titleTextColor};
        ThemeAttrs = new int[]{android.R.attr.theme, android.R.attr.focusable, com.ai.gallery.photos.image.R.attr.paddingEnd, com.ai.gallery.photos.image.R.attr.paddingStart, com.ai.gallery.photos.image.R.attr.theme};
        ViewBackgroundAttrs = new int[]{android.R.attr.background, com.ai.gallery.photos.image.R.attr.backgroundTint, com.ai.gallery.photos.image.R.attr.backgroundTintMode};
        ViewStubAttrs = new int[]{android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
        // Holds both the plain border_* ids and the civ_* ids as distinct entries.
        CircleImageViewAttrs = new int[]{com.ai.gallery.photos.image.R.attr.border_color, com.ai.gallery.photos.image.R.attr.border_width, com.ai.gallery.photos.image.R.attr.civ_border_color, com.ai.gallery.photos.image.R.attr.civ_border_overlay, com.ai.gallery.photos.image.R.attr.civ_border_width, com.ai.gallery.photos.image.R.attr.civ_circle_background_color};
        // Assigned last, so code that runs earlier in this block sees null here.
        NULL_MARKER = new Symbol("NULL");
    }

    /**
     * Returns the failure as a plain Object so it can travel in the same slot as a success value.
     * throwOnFailure later recognizes it by its Result.Failure type. A null exception is passed to
     * checkNotNullParameter before any wrapper is built.
     */
    public static final Object createFailure(Throwable exception) {
        Checks.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    // Returns 0 if granted, -1 if the permission is denied and -2 if its app op is denied.
    public static int checkOpPermission(Context context, String str) {
        // The check targets this process's own pid and uid, not a binder caller, so it answers
        // whether the app itself holds the permission.
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int permResult = context.checkPermission(str, pid, uid);
        // -1 is PackageManager.PERMISSION_DENIED. Returning here skips the app-op lookup entirely.
        if (permResult == -1) {
            return -1;
        }
        String op = AppOpsCompat.permissionToOp(str);
        // A permission with no associated app op counts as granted once the runtime check has
        // passed.
        if (op == null) {
            return 0;
        }
        // If the context reports no package name, the first package registered for this uid is
        // used instead. A uid with no packages is treated as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int callerUid = Process.myUid();
        String callerPackage = context.getPackageName();
        // Both uids come from Process.myUid(), so only the package comparison can make this false,
        // and it can only differ when the name was replaced from the uid's package list.
        boolean isPackageOfCaller = callerUid != uid ? false : Strings.equal(callerPackage, packageName);
        int opResult;
        if (isPackageOfCaller) {
            // On API 29 and later the op is checked first for Binder.getCallingUid() with the
            // resolved package. When that yields 0 (AppOpsManager.MODE_ALLOWED), it is checked
            // again for this uid under the context's op package name. A non-zero result from
            // either check carries through. Outside a binder call, getCallingUid returns this
            // process's uid.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager manager = AppOpsHelper.getAppOpsManager(context);
                opResult = AppOpsHelper.checkOpForUid(manager, op, Binder.getCallingUid(), packageName);
                if (opResult == 0) {
                    opResult = AppOpsHelper.checkOpForUid(manager, op, uid, AppOpsHelper.getOpPackageName(context));
                }
            } else {
                // Earlier releases make a single check by package name, the same call used when
                // the package is not the caller's.
                opResult = AppOpsCompat.checkOp(AppOpsCompat.getSystemService(context, AppOpsManager.class), op, packageName);
            }
        } else {
            opResult = AppOpsCompat.checkOp(AppOpsCompat.getSystemService(context, AppOpsManager.class), op, packageName);
        }
        // Any mode other than 0 (ignored, errored, default and so on) collapses to -2, so a caller
        // cannot tell these modes apart.
        if (opResult != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * Writes the name, then "=" and the value only when the value is non-null. For example, name
     * "charset" with value "utf-8" gives charset=utf-8 when quote is false and charset="utf-8"
     * when it is true. Returns the same buffer it was given, so calls can be chained. The pair is
     * checked for null first, because measureNameValue would otherwise report 0 for it.
     */
    public CharArrayBuffer appendNameValue(CharArrayBuffer buffer, NameValuePair pair, boolean quote) {
        Checks.checkNotNull(pair, "Name / value pair");
        int length = measureNameValue(pair);
        // The size estimate from measureNameValue is reserved before any append, so the writes
        // that follow can use that capacity.
        buffer.ensureCapacity(length);
        buffer.append(pair.getName());
        // A pair with a null value produces the bare name with no "=" at all, which differs from
        // an empty value. An empty value produces name= when quote is false.
        String value = pair.getValue();
        if (value != null) {
            buffer.append('=');
            appendQuotedValue(buffer, value, quote);
        }
        return buffer;
    }

    /**
     * When quote is false, the value is scanned for separator characters, and the first one found
     * turns quoting on. When quote is true, the scan is skipped and the value is always quoted.
     * Every double quote and backslash gets a preceding backslash. For example, a"b with quote
     * false gives "a\"b".
     */
    public void appendQuotedValue(CharArrayBuffer buffer, String ch, boolean quote) {
        String str = ch;
        if (!quote) {
            int i = 0;
            while (true) {
                // The loop ends at the end of the string or right after the first separator sets
                // quote, so the rest of the value is not examined.
                if (i >= str.length() || quote) {
                    break;
                } else if (" ;,:@()<>\\\"/[]?={}\t".indexOf(str.charAt(i)) >= 0) {
                    quote = true;
                } else {
                    quote = false;
                }
                i++;
            }
        }
        if (quote) {
            buffer.append('\"');
        }
        // This pass writes every character, whether quoted or not. Each double quote and backslash
        // is preceded by a backslash.
        for (int i2 = 0; i2 < str.length(); i2++) {
            char c = str.charAt(i2);
            // Both escaped characters are also in the separator set, so when escaping happens here
            // the output is always inside quotes.
            if ("\"\\".indexOf(c) >= 0) {
                buffer.append('\\');
            }
            buffer.append(c);
        }
        if (quote) {
            buffer.append('\"');
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased at runtime. Any Throwable therefore passes through
        // unchanged, with no ClassCastException, and the call site infers T as RuntimeException.
        throw (T) th;
    }

    /**
     * Values that are not Result.Failure, including null, return normally, since null fails every
     * instanceof test.
     */
    public static final void throwOnFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            // rethrow never returns. The outer throw only lets the compiler see that this branch
            // ends.
            throw rethrow(((Result.Failure) obj).exception);
        }
    }

    /**
     * Compares a planned route with the route actually set up so far and returns a code. -1 means
     * the two are incompatible. 0 means they match. 1 or 2 is returned when no actual route exists
     * yet, depending on the plan's hop count. 3, 4 or 5 is returned when the actual route is a
     * prefix the plan extends, depending on what is still missing. Both arguments are cast to
     * HttpRoute, so any other RouteInfo type throws ClassCastException.
     */
    public int compareRoutes(RouteInfo plan, RouteInfo fact) {
        Checks.checkNotNull(plan, "Planned route");
        // A null actual route, or one with zero hops, skips all comparison and falls to the final
        // return.
        if (fact != null) {
            HttpRoute factRoute = (HttpRoute) fact;
            if (factRoute.getHopCount() >= 1) {
                HttpRoute planRoute = (HttpRoute) plan;
                if (planRoute.getHopCount() > 1) {
                    // Multi-hop routes must both have more than one hop and share the target host.
                    // The plan must also have at least as many hops as the actual route, or the
                    // result is -1.
                    if (factRoute.getHopCount() > 1 && planRoute.targetHost.equals(factRoute.targetHost)) {
                        int stepsPlan = planRoute.getHopCount();
                        int stepsFact = factRoute.getHopCount();
                        if (stepsPlan >= stepsFact) {
                            // Only the first stepsFact - 1 hop targets are compared, so the actual
                            // route's last hop is not checked here. For example, a plan with 3
                            // hops and an actual route with 2 hops compare only index 0. If those
                            // targets match, the method returns 4.
                            for (int i = 0; i < stepsFact - 1; i++) {
                                if (!planRoute.getHopTarget(i).equals(factRoute.getHopTarget(i))) {
                                    return -1;
                                }
                            }
                            // A plan with more hops than the actual route returns 4 before
                            // tunnelling, layering or security are compared.
                            if (stepsPlan > stepsFact) {
                                return 4;
                            }
                            // The actual route may lack tunnelling or layering that the plan has,
                            // but it may not have either when the plan does not.
                            if (factRoute.isTunnelled() && !planRoute.isTunnelled() || factRoute.isLayered() && !planRoute.isLayered()) {
                                return -1;
                            }
                            // With equal hop counts, missing tunnelling is reported as 3 before
                            // missing layering is reported as 5. A route lacking both returns 3.
                            if (planRoute.isTunnelled() && !factRoute.isTunnelled()) {
                                return 3;
                            }
                            if (planRoute.isLayered() && !factRoute.isLayered()) {
                                return 5;
                            }
                            // The secure flag is compared only after the tunnelling and layering
                            // checks have passed.
                            if (planRoute.secure != factRoute.secure) {
                                return -1;
                            }
                            return 0;
                        }
                    }
                } else if (factRoute.getHopCount() <= 1 && planRoute.targetHost.equals(factRoute.targetHost) && planRoute.secure == factRoute.secure) {
                    // Reached only when both routes have exactly one hop, the same target host and
                    // the same secure flag. A planned local address of null matches any actual
                    // local address, but a non-null one must be equal.
                    InetAddress inetAddress = planRoute.localAddress;
                    if (inetAddress == null || inetAddress.equals(factRoute.localAddress)) {
                        return 0;
                    }
                }
                // Covers every mismatch in both the single-hop and multi-hop cases, including a
                // single-hop plan against a multi-hop actual route.
                return -1;
            }
        }
        // 2 is returned for a plan with more than one hop, otherwise 1. A zero-hop plan also gets
        // 1.
        return ((HttpRoute) plan).getHopCount() > 1 ? 2 : 1;
    }

    /**
     * Gives the formatted length ignoring escapes: name length, plus value length and 3 for the
     * "=" and two quotes when a value exists. For example, name "a" with value "bc" gives 1 + 2 +
     * 3 = 6, the length of a="bc". A null pair gives 0. Escape backslashes written by
     * appendQuotedValue are not counted.
     */
    public int measureNameValue(NameValuePair nameValuePair) {
        NameValuePair pair = nameValuePair;
        if (pair == null) {
            return 0;
        }
        int result = pair.getName().length();
        String value = pair.getValue();
        if (value != null) {
            result += value.length() + 3;
        }
        return result;
    }

    /**
     * Both arguments go through Checks before encoding: the input must be non-null and the charset
     * name non-empty.
     */
    public static byte[] getBytes(String input, String str) {
        Checks.checkNotNull(input, "Input");
        Checks.checkNotEmpty(str, "Charset");
        try {
            return input.getBytes(str);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name does not throw. The string is encoded with the platform
            // default charset instead, so callers cannot tell from the result which charset was
            // used.
            return input.getBytes();
        }
    }
}
