/*
 * Provides a two-tab screen for editing the alias mappings held in CommandConfig. The edit tab
 * offers two text fields and a dropdown of suggestions filtered from
 * MinecraftCommands.ALL_COMMANDS. The list tab draws the sorted mappings as word-wrapped rows of
 * varying height inside a scrolled, clipped panel, with an edit button and a delete button on each
 * row. method_25426 builds widgets for the current tab, and rebuild() clears the widgets and
 * per-tab state before running it again, so every tab switch or change of edit mode goes through
 * rebuild. The geometry helpers are shared by the drawing code and the mouse handlers, so hit
 * tests line up with what is drawn.
 */
package com.example.command.screen;

import com.example.command.MinecraftCommands;
import com.example.command.config.CommandConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class CommandCustomScreen extends class_437 {

    /**
     * Screen handed to field_22787.method_1507 on Back, Escape and method_25419, each time after
     * CommandConfig.save().
     */
    private final class_437 parent;

    // ── Tabs ─────────────────────────────────────────────────────────────────
    private static final int TAB_EDIT = 0;
    private static final int TAB_LIST = 1;
    /**
     * Picks which widgets method_25426 adds and which render, click and scroll branch runs; it is
     * only changed right before rebuild().
     */
    private int currentTab = TAB_EDIT;

    // ── Layout ────────────────────────────────────────────────────────────────
    private static final int TITLE_Y   = 6;
    private static final int TAB_Y     = 18;
    private static final int TAB_H     = 16;
    private static final int CONTENT_Y = 40;

    // ── Edit tab ──────────────────────────────────────────────────────────────
    private class_342 originalField;
    private class_342 aliasField;
    /**
     * Null means the form saves a new mapping; otherwise it holds the stored original key, without
     * its slash, whose fields are pre-filled and which doSave removes if the original is renamed.
     */
    private String  editingOriginalKey = null;
    /**
     * Replaced wholesale by onOriginalChanged and cleared elsewhere; suggestionScroll is the index
     * of the first visible entry.
     */
    private List<String> suggestions   = new ArrayList<>();
    private int     suggestionScroll   = 0;
    /**
     * Six visible entries of 13 px each give a 78 px list, plus a 12 px footer area when more than
     * six match.
     */
    private static final int MAX_SUGG  = 6;
    private static final int SUGG_H    = 13;

    // ── List tab ──────────────────────────────────────────────────────────────
    /** Each row: originalCmd (no /), aliasCmd (no /) */
    private static class ListRow {
        final String original;
        final String alias;
        int height;         // computed per row
        int yOffset;        // cumulative y position in virtual list
        ListRow(String o, String a) { original = o; alias = a; }
    }

    /**
     * Rebuilt by refreshRows in key order, so yOffset grows down the list, which the early break
     * in renderListTab depends on.
     */
    private List<ListRow> rows = new ArrayList<>();
    /**
     * Kept between 0 and totalListH minus listAreaH() by refreshRows and the scroll handler.
     */
    private int listScrollPx   = 0;   // pixel scroll offset
    private int totalListH     = 0;   // total virtual height of list content

    // ── Layout constants for list rows ───────────────────────────────────────
    private static final int PAD       = 6;    // horizontal padding inside cells
    private static final int LINE_H    = 11;   // height of one text line
    /**
     * A one-line row would need 6*2 + 11 = 23 px, so the 32 px minimum still leaves room for the
     * 14 px buttons.
     */
    private static final int ROW_MINH  = 32;   // minimum row height
    private static final int BTN_W     = 20;
    private static final int BTN_H     = 14;
    private static final int BTN_GAP   = 3;

    // ── Status ────────────────────────────────────────────────────────────────
    private String  statusMsg   = "";
    private int     statusColor = 0xFFFFFF;
    /**
     * Set by status(); the message is drawn only for 4000 ms after this time.
     */
    private long    statusTime  = 0;

    // ─────────────────────────────────────────────────────────────────────────

    public CommandCustomScreen(class_437 parent) {
        super(class_2561.method_43470("Command Custom"));
        this.parent = parent;
    }

    // ── init ──────────────────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // tabW and gap are repeated in the render method's underline code; both places must change
        // together or the underline drifts off the tab.
        int cx        = field_22789 / 2;
        int tabW      = 110;
        int gap       = 4;

        // Clearing editingOriginalKey makes the Edit tab button always open a blank form rather
        // than a half-finished edit.
        method_37063(class_4185.method_46430(class_2561.method_43470("§e[Edit Command]"), b -> {
            currentTab       = TAB_EDIT;
            editingOriginalKey = null;
            rebuild();
        }).method_46434(cx - tabW - gap / 2, TAB_Y, tabW, TAB_H).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("§e[Command List]"), b -> {
            currentTab = TAB_LIST;
            rebuild();
        }).method_46434(cx + gap / 2, TAB_Y, tabW, TAB_H).method_46431());

        // Only the edit tab has text-field widgets; list rows are drawn and hit-tested by hand, so
        // that tab adds nothing here.
        if (currentTab == TAB_EDIT) {
            initEditTab(cx);
        } else {
            initListTab();
        }

        // Saving here, as on Escape and method_25419, is what writes changes made on this screen.
        method_37063(class_4185.method_46430(class_2561.method_43470("§cBack"), b -> {
            CommandConfig.save();
            assert field_22787 != null;
            field_22787.method_1507(parent);
        }).method_46434(cx - 50, field_22790 - 26, 100, 20).method_46431());
    }

    // ── Edit tab ──────────────────────────────────────────────────────────────

    private void initEditTab(int cx) {
        // fieldY is 62; fieldW is capped at 155, or cx minus 18 on narrow screens (width 300 gives
        // cx 150 and fieldW 132). The same formula is repeated in renderEditTab, renderSuggestions
        // and method_25402.
        int fieldY = CONTENT_Y + 22;
        int fieldW = Math.min(155, cx - 18);

        originalField = new class_342(field_22793,
                cx - fieldW - 6, fieldY, fieldW, 20,
                class_2561.method_43470("Original"));
        originalField.method_1880(256);
        originalField.method_47404(class_2561.method_43470(" "));
        // Each text change in the original field reruns onOriginalChanged, so the suggestions
        // follow the typing.
        originalField.method_1863(this::onOriginalChanged);
        method_37063(originalField);

        aliasField = new class_342(field_22793,
                cx + 6, fieldY, fieldW, 20,
                class_2561.method_43470("Alias"));
        aliasField.method_1880(100);
        aliasField.method_47404(class_2561.method_43470(" "));
        method_37063(aliasField);

        // Pre-fill if editing
        if (editingOriginalKey != null) {
            // Stored keys carry no slash, so one is added back for display; if the key is no
            // longer in the mappings, v is null and the alias field stays empty.
            String v = CommandConfig.getCommandMappings().get(editingOriginalKey);
            originalField.method_1852("/" + editingOriginalKey);
            if (v != null) aliasField.method_1852("/" + v);
        }

        String lbl = editingOriginalKey != null ? "§aUpdate Command" : "§aSave Command";
        method_37063(class_4185.method_46430(class_2561.method_43470(lbl), b -> doSave())
                .method_46434(cx - 52, fieldY + 26, 104, 18).method_46431());

        // Cancel exists only in edit mode; it drops the edited key and rebuilds into a blank form.
        if (editingOriginalKey != null) {
            method_37063(class_4185.method_46430(class_2561.method_43470("§7Cancel Edit"), b -> {
                editingOriginalKey = null;
                rebuild();
            }).method_46434(cx - 52, fieldY + 48, 104, 16).method_46431());
        }
    }

    // ── List tab ──────────────────────────────────────────────────────────────

    private void initListTab() {
        // Only the row layout needs preparing; drawing and clicks for this tab live in
        // renderListTab and method_25402.
        refreshRows();
    }

    /** Panel geometry used by both rendering and input handling. */
    private int panelW()    { return Math.min(400, this.field_22789 - 24); }
    private int panelLeft() { return (this.field_22789 - panelW()) / 2; }
    /**
     * listTop is 18 + 16 + 34 = 68, and listAreaH leaves 34 px below the panel for the status line
     * and Back button.
     */
    private int listTop()   { return TAB_Y + TAB_H + 34; }
    private int listAreaH() { return field_22790 - listTop() - 34; }
    /**
     * Button area is (20 + 3) * 2 + 3 = 49; with panelW 400 each text column gets (400 - 18 - 1 -
     * 49) / 2 = 166 px.
     */
    private int colW()      { int btnArea = (BTN_W + BTN_GAP) * 2 + 3; return (panelW() - PAD*3 - 1 - btnArea) / 2; }

    private void refreshRows() {
        rows.clear();
        // Copies the entries and sorts them by key, giving a stable row order and increasing
        // offsets.
        List<Map.Entry<String, String>> es = new ArrayList<>(CommandConfig.getCommandMappings().entrySet());
        es.sort(Comparator.comparing(Map.Entry::getKey));

        int cw = colW();
        for (var e : es) {
            ListRow r = new ListRow(e.getKey(), e.getValue());
            // Compute row height based on wrapped text in each column
            int lo = lineCount("/" + e.getKey(),  cw);
            int la = lineCount("/" + e.getValue(), cw);
            // A two-line cell gives 12 + 2 * 11 = 34 px, taller than ROW_MINH, so the row grows to
            // fit.
            r.height = Math.max(ROW_MINH, PAD * 2 + Math.max(lo, la) * LINE_H);
            rows.add(r);
        }
        // Compute y offsets
        int y = 0;
        for (var r : rows) {
            r.yOffset = y;
            // Rows sit 1 px apart, and totalListH includes the gap after the last row.
            y += r.height + 1; // +1 gap
        }
        totalListH = y;
        // Clamp scroll
        int maxScroll = Math.max(0, totalListH - listAreaH());
        listScrollPx = Math.min(listScrollPx, maxScroll);
    }

    /** How many wrapped lines will a string need inside column width? */
    private int lineCount(String text, int maxW) {
        // With no font or a non-positive width it counts one line, so rows fall back to ROW_MINH.
        if (field_22793 == null || maxW <= 0) return 1;
        // Estimates lines from total pixel width; a 350 px string in a 166 px column gives
        // ceil(2.11) = 3 lines.
        return Math.max(1, (int) Math.ceil((double) field_22793.method_1727(text) / maxW));
    }

    // ── Suggestions ───────────────────────────────────────────────────────────

    private void onOriginalChanged(String text) {
        // Resetting first means blank input leaves the dropdown empty and scrolled to the top.
        suggestions.clear();
        suggestionScroll = 0;
        if (text == null || text.isBlank()) return;
        String q = text.trim();
        // Suggestions are drawn with a slash prepended, so the query is matched without one.
        if (q.startsWith("/")) q = q.substring(1);
        String qf = q.toLowerCase();
        // Keeps case-insensitive substring matches, puts those starting with the query first,
        // orders each group by case-sensitive compareTo, and keeps at most 50.
        suggestions = MinecraftCommands.ALL_COMMANDS.stream()
                .filter(c -> c.toLowerCase().contains(qf))
                .sorted((a, b) -> {
                    boolean as = a.toLowerCase().startsWith(qf);
                    boolean bs = b.toLowerCase().startsWith(qf);
                    return as == bs ? a.compareTo(b) : (as ? -1 : 1);
                })
                .limit(50)
                .collect(Collectors.toList());
    }

    // ── Save ──────────────────────────────────────────────────────────────────

    private void doSave() {
        // rebuild() nulls both fields, so a save outside the edit tab does nothing.
        if (originalField == null || aliasField == null) return;
        String rawO = originalField.method_1882().trim();
        String rawA = aliasField.method_1882().trim();

        if (rawO.isEmpty() || rawA.isEmpty()) {
            status("\u00a7cBoth fields must be filled!", 0xFF5555);
            return;
        }

        // A lone "/" survives the empty check above but becomes empty here, which the next check
        // rejects.
        String o = rawO.startsWith("/") ? rawO.substring(1) : rawO;
        String a = rawA.startsWith("/") ? rawA.substring(1) : rawA;

        if (o.isEmpty() || a.isEmpty()) {
            status("\u00a7cInvalid command!", 0xFF5555);
            return;
        }

        // An alias already mapped to some other original is refused, unless it maps to the
        // original being saved or to the key being edited; both comparisons ignore case.
        Optional<String> conflict = CommandConfig.getOriginalForAlias(a);
        if (conflict.isPresent() && !conflict.get().equalsIgnoreCase(o)
                && !conflict.get().equalsIgnoreCase(editingOriginalKey)) {
            status("\u00a7cAlias '/" + a + "' already used by /" + conflict.get() + "!", 0xFF5555);
            return;
        }

        // Remove old entry if editing
        if (editingOriginalKey != null && !editingOriginalKey.equalsIgnoreCase(o)) {
            CommandConfig.removeMapping(editingOriginalKey);
        }

        // On success, rebuild() returns to a blank edit form, since editingOriginalKey has just
        // been cleared.
        if (CommandConfig.addMapping(o, a)) {
            status("\u00a7aSaved! /" + o + " \u2192 /" + a, 0x55FF55);
            editingOriginalKey = null;
            suggestions.clear();
            rebuild();
        } else {
            status("\u00a7cFailed: alias conflict!", 0xFF5555);
        }
    }

    private void status(String msg, int color) {
        statusMsg   = msg;
        statusColor = color;
        statusTime  = System.currentTimeMillis();
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float delta) {
        super.method_25394(ctx, mx, my, delta);

        int cx = field_22789 / 2;

        // ── Title ────────────────────────────────────────────────────────
        ctx.method_25300(field_22793, "\u00a7l\u00a7bCommand Custom", cx, TITLE_Y, 0xFFFFFF);

        // ── Tab underline ─────────────────────────────────────────────────
        int tabW = 110, gap = 4;
        // ul is 35; the 2 px underline uses the same x ranges as the two tab buttons in
        // method_25426.
        int ul   = TAB_Y + TAB_H + 1;
        if (currentTab == TAB_EDIT) {
            ctx.method_25294(cx - tabW - gap / 2, ul, cx - gap / 2, ul + 2, 0xFFFFAA00);
        } else {
            ctx.method_25294(cx + gap / 2, ul, cx + tabW + gap / 2, ul + 2, 0xFFFFAA00);
        }
        ctx.method_25294(0, ul + 2, field_22789, ul + 3, 0x44FFFFFF);

        // ── Content ───────────────────────────────────────────────────────
        if (currentTab == TAB_EDIT) {
            renderEditTab(ctx, mx, my);
        } else {
            renderListTab(ctx, mx, my);
        }

        // ── Status message ────────────────────────────────────────────────
        if (!statusMsg.isEmpty() && System.currentTimeMillis() - statusTime < 4000) {
            ctx.method_25300(field_22793, statusMsg, cx, field_22790 - 46, statusColor);
        }

        // ── Suggestions (drawn on top) ────────────────────────────────────
        if (currentTab == TAB_EDIT && originalField != null
                && originalField.method_25370() && !suggestions.isEmpty()) {
            renderSuggestions(ctx, mx, my);
        }
    }

    // ── Render: Edit tab ──────────────────────────────────────────────────────

    private void renderEditTab(class_332 ctx, int mx, int my) {
        int cx     = field_22789 / 2;
        int fieldW = Math.min(155, cx - 18);
        int fieldY = CONTENT_Y + 22;
        int labelY = fieldY - 12;

        if (editingOriginalKey != null) {
            ctx.method_25300(field_22793,
                    "\u00a76Editing: \u00a7e/" + editingOriginalKey,
                    cx, CONTENT_Y, 0xFFFF55);
        }

        ctx.method_25303(field_22793, "\u00a77Minecraft Command:",
                cx - fieldW - 6, labelY, 0xAAAAAA);
        ctx.method_25303(field_22793, "\u00a77Custom Command:",
                cx + 6, labelY, 0xAAAAAA);

        // Sits below the save button, and 24 px lower in edit mode to clear the Cancel button: y
        // 114 normally, 138 when editing.
        int hintBase = fieldY + 20 + 32 + (editingOriginalKey != null ? 24 : 0);
        ctx.method_25300(field_22793,
                "\u00a78Left: original MC command   |   Right: your custom alias",
                cx, hintBase, 0x888888);
        ctx.method_25300(field_22793,
                "\u00a78e.g.  \u00a77/gamemode creative  \u00a78\u2192  \u00a77/creative",
                cx, hintBase + 11, 0x888888);
    }

    // ── Render: Suggestions dropdown ──────────────────────────────────────────

    private void renderSuggestions(class_332 ctx, int mx, int my) {
        int cx     = field_22789 / 2;
        int fieldW = Math.min(155, cx - 18);
        int fieldY = CONTENT_Y + 22;
        int sx     = cx - fieldW - 6;
        // Starts 1 px below the 20 px original field.
        int sy     = fieldY + 21;
        // Scrolling keeps suggestionScroll at or below size minus 6, so with more than six matches
        // this is 6, and otherwise it is the full size because the scroll stays 0.
        int cnt    = Math.min(MAX_SUGG, suggestions.size() - suggestionScroll);
        // With 10 matches the dropdown is 6 * 13 + 12 = 90 px; with 3 it is 39 + 2 = 41 px.
        int dropH  = cnt * SUGG_H + (suggestions.size() > MAX_SUGG ? 12 : 2);

        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(0.0F, 0.0F, 400.0F);
        ctx.method_25294(sx - 1, sy - 1, sx + fieldW + 1, sy + dropH + 1, 0xFF222222);
        ctx.method_25294(sx,     sy,     sx + fieldW,     sy + dropH,     0xFF111111);

        for (int i = 0; i < cnt; i++) {
            String s   = suggestions.get(i + suggestionScroll);
            int    iy  = sy + i * SUGG_H;
            // Uses the same per-entry bounds as the click test in method_25402.
            boolean hov = mx >= sx && mx < sx + fieldW && my >= iy && my < iy + SUGG_H;
            if (hov) ctx.method_25294(sx, iy, sx + fieldW, iy + SUGG_H, 0x66FFFFFF);
            ctx.method_25303(field_22793, "\u00a7f/" + s, sx + 3, iy + 3, 0xFFFFFF);
        }
        if (suggestions.size() > MAX_SUGG) {
            int footerY = sy + cnt * SUGG_H + 2;
            ctx.method_25294(sx, footerY, sx + fieldW, footerY + 10, 0xFF0A0A0A);
            // Shows a 1-based range: scroll 4 with 10 matches reads 5-10 / 10.
            ctx.method_25303(field_22793,
                    "\u00a78\u25B2\u25BC scroll  " + (suggestionScroll + 1) + "-"
                    + (suggestionScroll + cnt) + " / " + suggestions.size(),
                    sx + 3, footerY + 2, 0x888888);
        }
        ctx.method_51448().method_22909();
    }

    // ── Render: List tab ──────────────────────────────────────────────────────

    private void renderListTab(class_332 ctx, int mx, int my) {
        int pw   = panelW();
        int pl   = panelLeft();
        int lt   = listTop();
        int lh   = listAreaH();
        int cw   = colW();
        int btnArea = (BTN_W + BTN_GAP) * 2 + 3;
        // With pw 400 and cw 166, the divider is at pl + 175 and btnStartX at pl + 348, putting
        // delete at pl + 371 to pl + 391; method_25402 computes btnStartX the same way.
        int divX = pl + PAD + cw + 3;
        int btnStartX = pl + pw - btnArea - PAD + 3;

        // Column headers
        int headerY = lt - 14;
        ctx.method_25300(field_22793,
                "\u00a77Minecraft Command",
                pl + (divX - pl) / 2, headerY, 0xAAAAAA);
        ctx.method_25300(field_22793,
                "\u00a77Custom Command",
                divX + (btnStartX - divX) / 2, headerY, 0xAAAAAA);

        // Panel background
        ctx.method_25294(pl, lt, pl + pw, lt + lh, 0x88000000);
        ctx.method_25294(pl,       lt,       pl + pw, lt + 1,  0x66FFFFFF);
        ctx.method_25294(pl,       lt+lh-1,  pl + pw, lt + lh, 0x66FFFFFF);
        ctx.method_25294(pl,       lt,       pl + 1,  lt + lh, 0x66FFFFFF);
        ctx.method_25294(pl+pw-1,  lt,       pl + pw, lt + lh, 0x66FFFFFF);

        // Returns before scissoring starts, so no matching disable call is needed on this path.
        if (rows.isEmpty()) {
            ctx.method_25300(field_22793,
                    "\u00a78No command mappings yet.",
                    pl + pw / 2, lt + lh / 2 - 4, 0x888888);
            return;
        }

        // Enable scissor so rows don't bleed outside the panel
        ctx.method_44379(pl, lt, pl + pw, lt + lh);

        for (int ri = 0; ri < rows.size(); ri++) {
            ListRow row = rows.get(ri);
            // Screen y of the row after scrolling; rows above the panel top get negative offsets
            // from lt.
            int ry = lt + row.yOffset - listScrollPx;

            // Skip rows completely outside visible scissor area
            if (ry + row.height < lt) continue;
            // Safe only because rows are in ascending yOffset order.
            if (ry > lt + lh)         break;   // rows are ordered, stop early

            // Hover is clipped to the visible part of the row, so a partly scrolled row is not
            // highlighted outside the panel.
            boolean hov = mx >= pl && mx < pl + pw
                    && my >= Math.max(ry, lt) && my < Math.min(ry + row.height, lt + lh);

            // Row background
            ctx.method_25294(pl, ry, pl + pw, ry + row.height,
                    hov ? 0x55FFFFFF : (ri % 2 == 0 ? 0x22FFFFFF : 0x0FFFFFFF));

            // Vertical divider between columns
            ctx.method_25294(divX, ry + 2, divX + 1, ry + row.height - 2, 0x66FFFFFF);

            // ── Column text (word-wrap) ───────────────────────────────────
            drawWrapped(ctx, "\u00a7a/" + row.original, pl + PAD, ry + PAD, cw, 0x55FF55);
            drawWrapped(ctx, "\u00a7b/" + row.alias,    divX + PAD, ry + PAD, cw, 0x55FFFF);

            // ── Buttons ───────────────────────────────────────────────────
            int btnY = ry + (row.height - BTN_H) / 2;

            // Edit
            boolean eHov = mx >= btnStartX && mx < btnStartX + BTN_W
                    && my >= btnY && my < btnY + BTN_H;
            ctx.method_25294(btnStartX, btnY, btnStartX + BTN_W, btnY + BTN_H,
                    eHov ? 0xBB226622 : 0x88114411);
            ctx.method_25300(field_22793, "\u00a7a\u270E",
                    btnStartX + BTN_W / 2, btnY + 3, 0x55FF55);

            // Delete
            int dx = btnStartX + BTN_W + BTN_GAP;
            boolean dHov = mx >= dx && mx < dx + BTN_W
                    && my >= btnY && my < btnY + BTN_H;
            ctx.method_25294(dx, btnY, dx + BTN_W, btnY + BTN_H,
                    dHov ? 0xBB662222 : 0x88441111);
            ctx.method_25300(field_22793, "\u00a7c\u2716",
                    dx + BTN_W / 2, btnY + 3, 0xFF5555);
        }

        // The row loop has no return, so the scissor started above is always ended here.
        ctx.method_44380();

        // ── Scrollbar (only if content overflows) ─────────────────────────
        if (totalListH > lh) {
            int sbX     = pl + pw + 2;
            // Thumb height is proportional, with a 16 px minimum: lh 200 and totalListH 500 give
            // 80 px, and thumbY moves over 120 px as the scroll goes from 0 to 300.
            int thumbH  = Math.max(16, lh * lh / totalListH);
            // The long cast keeps the product from overflowing, and max(1, ...) keeps the divisor
            // non-zero.
            int thumbY  = lt + (int)((long) listScrollPx * (lh - thumbH) / Math.max(1, totalListH - lh));
            ctx.method_25294(sbX, lt,     sbX + 3, lt + lh,    0x44FFFFFF);
            ctx.method_25294(sbX, thumbY, sbX + 3, thumbY + thumbH, 0xCCFFFFFF);
        }
    }

    /** Draw text wrapping to fit within maxW pixels. */
    private void drawWrapped(class_332 ctx, String text, int x, int y, int maxW, int col) {
        // wrapLines is called on every pass, but only the first call computes; later ones read the
        // cache.
        for (int i = 0; i < wrapLines(text, maxW).size(); i++) {
            ctx.method_25303(field_22793, wrapLines(text, maxW).get(i), x, y + i * LINE_H, col);
        }
    }

    /** Cache of wrapped lines, keyed by text and maximum width. */
    private final Map<String, List<String>> wrapCache = new HashMap<>();

    private List<String> wrapLines(String text, int maxW) {
        // The key holds both text and width; the cache is cleared on rebuild and on delete.
        String key = text + "@" + maxW;
        return wrapCache.computeIfAbsent(key, k -> {
            List<String> lines = new ArrayList<>();
            if (field_22793 == null || text == null || text.isEmpty()) {
                lines.add("");
                return lines;
            }
            // Split on whitespace but keep tokens so we can compose width
            String[] tokens = text.split("(?<=\\s)|(?=\\s)");
            StringBuilder cur = new StringBuilder();
            for (String t : tokens) {
                String cand = cur + t;
                // Width is measured without § codes; a token starts a new line only if the current
                // line is non-empty, so one token wider than maxW stays whole on its own line.
                if (field_22793.method_1727(plain(cand)) > maxW && cur.length() > 0) {
                    lines.add(cur.toString().stripTrailing());
                    // The finished line loses trailing whitespace and the new line loses leading
                    // whitespace.
                    cur = new StringBuilder(t.stripLeading());
                } else {
                    cur.append(t);
                }
            }
            if (cur.length() > 0) lines.add(cur.toString());
            if (lines.isEmpty()) lines.add("");
            return lines;
        });
    }

    private String plain(String s) {
        // Removes § followed by one format character: a digit, a to f, k to o, or r.
        return s.replaceAll("§[0-9a-fk-or]", "");
    }

    // ── Input ─────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mx, double my, int btn) {
        // Suggestions
        if (currentTab == TAB_EDIT && originalField != null
                && originalField.method_25370() && !suggestions.isEmpty()) {
            int cx = field_22789 / 2, fw = Math.min(155, cx - 18);
            // Recomputes the same origin and entry count as renderSuggestions.
            int sx = cx - fw - 6, sy = CONTENT_Y + 22 + 21;
            int cnt = Math.min(MAX_SUGG, suggestions.size() - suggestionScroll);
            for (int i = 0; i < cnt; i++) {
                int iy = sy + i * SUGG_H;
                if (mx >= sx && mx < sx + fw && my >= iy && my < iy + SUGG_H) {
                    // Suggestions are cleared after the text is set, so the dropdown closes once a
                    // choice is made.
                    originalField.method_1852("/" + suggestions.get(i + suggestionScroll));
                    suggestions.clear();
                    return true;
                }
            }
        }

        // List row buttons
        if (currentTab == TAB_LIST) {
            int pw   = panelW(), pl = panelLeft(), lt = listTop(), lh = listAreaH();
            int btnArea   = (BTN_W + BTN_GAP) * 2 + 3;
            int btnStartX = pl + pw - btnArea - PAD + 3;

            // Clicks outside the panel are ignored, so rows scrolled out of view cannot be hit.
            if (mx >= pl && mx < pl + pw && my >= lt && my < lt + lh) {
                for (ListRow row : rows) {
                    int ry = lt + row.yOffset - listScrollPx;
                    // Finds the row by vertical range; rows that don't contain the click are
                    // skipped.
                    if (my < ry || my >= ry + row.height) continue;
                    int btnY = ry + (row.height - BTN_H) / 2;

                    // Edit
                    if (mx >= btnStartX && mx < btnStartX + BTN_W
                            && my >= btnY && my < btnY + BTN_H) {
                        // rebuild() then builds the edit tab, which pre-fills the fields from this
                        // key.
                        editingOriginalKey = row.original;
                        currentTab = TAB_EDIT;
                        rebuild();
                        return true;
                    }
                    // Delete
                    int dx = btnStartX + BTN_W + BTN_GAP;
                    if (mx >= dx && mx < dx + BTN_W
                            && my >= btnY && my < btnY + BTN_H) {
                        CommandConfig.removeMapping(row.original);
                        status("\u00a7eRemoved: /" + row.original, 0xFFFF55);
                        // The list stays on screen without rebuild(); clearing the cache and
                        // refreshing recomputes offsets and clamps the scroll.
                        wrapCache.clear();
                        refreshRows();
                        return true;
                    }
                }
            }
        }

        // Anything not handled above goes to the superclass, which covers the tab, save and Back
        // buttons.
        return super.method_25402(mx, my, btn);
    }

    @Override
    public boolean method_25401(double mx, double my, double hAmt, double vAmt) {
        // Suggestion dropdown scroll
        if (currentTab == TAB_EDIT && originalField != null
                && originalField.method_25370() && !suggestions.isEmpty()) {
            // One entry per notch, and a positive vAmt moves up; the upper bound of size minus 6
            // is negative with six or fewer matches, so the outer max holds the scroll at 0.
            suggestionScroll = Math.max(0, Math.min(
                    suggestions.size() - MAX_SUGG,
                    suggestionScroll + (vAmt > 0 ? -1 : 1)));
            return true;
        }
        // List scroll
        if (currentTab == TAB_LIST) {
            int lt = listTop(), lh = listAreaH();
            int pl = panelLeft(), pw = panelW();
            if (mx >= pl && mx < pl + pw && my >= lt && my < lt + lh) {
                // Moves 18 px per notch, clamped to the scrollable range, and only while the
                // pointer is over the panel.
                int maxS = Math.max(0, totalListH - lh);
                listScrollPx = Math.max(0, Math.min(maxS,
                        listScrollPx + (vAmt > 0 ? -18 : 18)));
                return true;
            }
        }
        return super.method_25401(mx, my, hAmt, vAmt);
    }

    @Override
    public boolean method_25404(int key, int scan, int mod) {
        // Escape saves and returns to parent; returning true stops further handling of the key.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            CommandConfig.save();
            assert field_22787 != null;
            field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(key, scan, mod);
    }

    private void rebuild() {
        // Clears all widgets before method_25426 adds them again; nulling the fields keeps doSave
        // and the dropdown checks inert in the list tab.
        method_37067();
        originalField = null;
        aliasField    = null;
        suggestions.clear();
        suggestionScroll = 0;
        wrapCache.clear();
        if (currentTab == TAB_LIST) refreshRows();
        method_25426();
    }

    /**
     * Same save-and-return path as the Back button and Escape.
     */
    @Override public void method_25419()                   { CommandConfig.save(); assert field_22787 != null; field_22787.method_1507(parent); }
    @Override public boolean method_25421()                { return false; }
}
