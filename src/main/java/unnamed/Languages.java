/*
 * Fixed table of selectable languages, each with a list name, a toolbar title word, a flag
 * drawable and a Locale. Saved indexes map to Locales through it, and the list order is the saved
 * order.
 */
package unnamed;

import java.util.Locale;

import screenmirroring.casttotv.tvcast.chromecast.R;

public final class Languages {
    // 列表顺序即保存的顺序
    public static final Item[] ITEMS = new Item[]{
            new Item("English", "Language", R.drawable.lang_en, Locale.ENGLISH),
            new Item("Español", "Idioma", R.drawable.lang_es, new Locale("es")),
            new Item("Français", "Langue", R.drawable.lang_fr, Locale.FRENCH),
            new Item("Deutsch", "Sprache", R.drawable.lang_de, Locale.GERMAN),
            new Item("العربية", "اللغة", R.drawable.lang_ar, new Locale("ar"))
    };

    public static Item get(int position) {
        // Unlike getLocale, this throws ArrayIndexOutOfBoundsException for a position outside the
        // table.
        return ITEMS[position];
    }

    public static Locale getLocale(int storedIndex) {
        // Returns null for any index outside the table, for example 5 or -1; App then keeps the
        // current language and LanguageLoader runs onError.
        return storedIndex >= 0 && storedIndex < ITEMS.length ? ITEMS[storedIndex].locale : null;
    }

    /**
     * Positions and saved indexes are the same number, so position 2 is saved as 2 and maps back
     * to French.
     */
    public static int toStoredIndex(int position) {
        return position;
    }

    public static int toPosition(int storedIndex) {
        return storedIndex;
    }

    /**
     * Immutable entry: the picker tests expect name as the row text and title as the toolbar
     * title.
     */
    public static final class Item {
        public final String name;
        public final String title;
        public final int icon;
        public final Locale locale;

        Item(String name, String title, int icon, Locale locale) {
            this.name = name;
            this.title = title;
            this.icon = icon;
            this.locale = locale;
        }
    }
}
