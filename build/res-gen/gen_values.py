#!/usr/bin/env python3
"""Generates src/main/res/values/*.xml (and color/, drawable/, anim/, interpolator/, menu/, raw/ files)
for every R field the code uses that neither the AARs nor a hand-made file define.
Layouts come from gen_layouts.py. Re-runnable: it rewrites only the files it owns (gen_*.xml and the
per-resource files it lists in build/res-gen/owned.txt)."""
import os, re, sys, json
from xml.sax.saxutils import escape
sys.path.insert(0, os.path.dirname(__file__))
from common import *

need = needed()
aar = aar_res()
pins, conflicts = pinned()
if conflicts:
    print('pin conflicts:', conflicts)

# (type, name) that a pinned R.java needs and no AAR defines: they must exist too
for (k, n) in pins:
    if (k, n) not in aar:
        need.setdefault(k, set()).add(n)

VALUES = RES + '/values'
os.makedirs(VALUES, exist_ok=True)

# resources defined by hand-made files (not gen_*), so we don't duplicate them
hand = set()
for d in os.listdir(RES):
    for f in os.listdir(os.path.join(RES, d)):
        p = os.path.join(RES, d, f)
        if d.startswith('values'):
            if f.startswith('gen_') or f == 'public.xml':
                continue
            t = open(p).read()
            for tag, name in re.findall(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', t):
                if tag == 'item':
                    m = re.search(r'<item\s[^>]*type="(\w+)"[^>]*name="%s"|<item\s[^>]*name="%s"[^>]*type="(\w+)"' % (name, name), t)
                    if m:
                        tag = m.group(1) or m.group(2)
                    else:
                        continue
                tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                hand.add((tag, name.replace('.', '_')))

owned = read_owned()


def skip(kind, name):
    return (kind, name) in aar or (kind, name) in hand


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as fh:
        fh.write(text)


def values_file(name, items):
    write(os.path.join(VALUES, name), '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(items) + '</resources>\n')


src = sources()

# ---------------------------------------------------------------- string / plurals formats
FMT_CALL = re.compile(r'(?i)(get\w*string|format\w*|get\w*text)$')


def split_args(text, i):
    """text[i] == '(' ; returns (list of (start,end) of top-level args, end index)"""
    depth = 0
    args = []
    start = i + 1
    j = i
    in_str = None
    while j < len(text):
        c = text[j]
        if in_str:
            if c == '\\':
                j += 2
                continue
            if c == in_str:
                in_str = None
        elif c in '"\'':
            in_str = c
        elif c in '([{':
            depth += 1
        elif c in ')]}':
            depth -= 1
            if depth == 0:
                args.append((start, j))
                return args, j
        elif c == ',' and depth == 1:
            args.append((start, j))
            start = j + 1
        j += 1
    return args, j


def enclosing_open(text, pos):
    depth = 0
    j = pos - 1
    while j >= 0 and pos - j < 600:
        c = text[j]
        if c in ')]}':
            depth += 1
        elif c in '([{':
            if depth == 0:
                return j if c == '(' else -1
            depth -= 1
        elif c == ';' and depth == 0:
            return -1
        j -= 1
    return -1


def call_name(text, open_pos):
    m = re.search(r'([\w$]+)\s*(<[^<>]*>)?\s*$', text[max(0, open_pos - 80):open_pos])
    return m.group(1) if m else ''


def arg_type(expr, text):
    e = expr.strip()
    if re.fullmatch(r'-?\d+[lL]?', e) or re.search(r'\.(size|length|getCount|intValue|longValue)\(\)$', e) or e.endswith('.length') \
            or re.match(r'\((int|long|short)\)', e) or re.match(r'(Integer|Long)\.(parseInt|parseLong|valueOf)\(', e) \
            or re.match(r'Math\.(round|max|min)\(', e) and 'f' not in e:
        return 'd'
    m = re.fullmatch(r'(?:this\.)?(\w+)', e)
    if m:
        n = m.group(1)
        if re.search(r'\b(int|long|short|Integer|Long|AtomicInteger)\s+%s\b' % re.escape(n), text) and \
                not re.search(r'\b(String|CharSequence|float|double|Float|Double|Object)\s+%s\b' % re.escape(n), text):
            return 'd'
    return 's'


formats = {}  # (kind, name) -> list of types


def note_format(kind, name, types):
    old = formats.get((kind, name))
    if old is None or len(types) > len(old):
        merged = list(types)
        if old:
            for i, t in enumerate(old):
                if t != merged[i]:
                    merged[i] = 's'
        formats[(kind, name)] = merged
    else:
        for i, t in enumerate(types):
            if old[i] != t:
                old[i] = 's'


direct_plurals = set()
ref_rx = re.compile(r'R\.(string|plurals)\.(\w+)')
for p, text in src.items():
    for m in ref_rx.finditer(text):
        kind, name = m.group(1), m.group(2)
        op = enclosing_open(text, m.start())
        if op < 0:
            continue
        cn = call_name(text, op)
        args, end = split_args(text, op)
        idx = None
        for i, (a, b) in enumerate(args):
            if a <= m.start() < b:
                idx = i
        if idx is None or text[args[idx][0]:args[idx][1]].strip() != m.group(0) and not text[args[idx][0]:args[idx][1]].strip().endswith(m.group(0)):
            continue
        rest = args[idx + 1:]
        if kind == 'plurals':
            if cn.lower().endswith('quantitystring') or 'quantity' in cn.lower() or 'plural' in cn.lower():
                rest = rest[1:]
                direct_plurals.add(name)
                note_format(kind, name, [arg_type(text[a:b], text) for a, b in rest])
            continue
        if not FMT_CALL.search(cn):
            continue
        if rest:
            note_format(kind, name, [arg_type(text[a:b], text) for a, b in rest])
            continue
        # getString(R.string.x) as the (first non-Locale) argument of String.format(...)
        op2 = enclosing_open(text, op)
        if op2 < 0:
            continue
        cn2 = call_name(text, op2)
        if cn2 != 'format':
            continue
        args2, _ = split_args(text, op2)
        k = None
        for i, (a, b) in enumerate(args2):
            if a <= op < b:
                k = i
        if k is None:
            continue
        note_format(kind, name, [arg_type(text[a:b], text) for a, b in args2[k + 1:]])

PREFIX_DROP = ('feedskit_', 'comments_', 'litefeedskit_', 'hiad_')


def readable(name):
    n = name
    for pr in PREFIX_DROP:
        if n.startswith(pr) and len(n) > len(pr):
            n = n[len(pr):]
            break
    w = ' '.join(words(n))
    return (w[:1].upper() + w[1:]) if w else name


def xml_text(s):
    s = escape(s)
    return s.replace("'", "\\'").replace('"', '\\"')


def with_args(text, types):
    if not types:
        return text
    return text + ': ' + ' '.join('%%%d$%s' % (i + 1, t) for i, t in enumerate(types))


# ---------------------------------------------------------------- strings
SPECIAL_STRINGS = {
    # values the code parses: keep them at this machine
    'spec_ip_0': '127.0.0.1', 'spec_ip_1': '127.0.0.1', 'spec_ip_2': '127.0.0.1',
    'networkkit_httpdns_domain': 'localhost',
}
# texts whose shape the code reads: the tags it splits on (<LINK>, <LINK1>, <LINK2>; the tagged part is the
# name's last word of more than three letters) and the format arguments that reach a text through a variable
# or a String.format on it (sizes read like "12 KB")
SIZE_UNITS = {'byteShort': 'B', 'kilobyteShort': 'KB', 'megabyteShort': 'MB', 'gigabyteShort': 'GB',
              'terabyteShort': 'TB', 'petabyteShort': 'PB'}
SHAPED = dict((pr + u, '%1$s ' + s) for u, s in SIZE_UNITS.items() for pr in ('', 'downloadsdk_', 'feedskit_video_'))
SHAPED['huawei_ua'] = SHAPED['huawei_ua_new'] = '<LINK1>User agreement</LINK1>,<LINK2>Privacy</LINK2>'
for n in ('identity_before_delete', 'https_website_security_info_content', 'http_website_security_info_content',
          'malicious_website_security_info_content', 'welcome_page_permission_and_agreement_description',
          'welcome_page_privacy_description', 'welcome_page_content_description_wxb', 'welcome_page_content_wxb',
          'welcome_page_agreement_agree_wxb', 'child_welcome_page_agreement_agree_wxb', 'child_welcome_page_content_wxb',
          'child_welcome_page_privacy_wxb', 'welcome_page_state', 'welcome_page_state_hamony_style',
          'trial_mode_dialog_content_with_scan'):
    w = readable(n).split(' ')
    i = max(i for i, x in enumerate(w) if len(x) > 3)
    SHAPED[n] = ' '.join(w[:i] + ['<LINK>' + w[i] + '</LINK>'] + w[i + 1:])
for n in ('ads_filtered_times', 'privacy_security_blocking_number', 'setting_ad_filter_num', 'baidu_box_use_tips',
          'newsfeed_agd_download_installed_and_open'):
    SHAPED[n] = readable(n) + ': <LINK>%1$d</LINK>'
for n in ('feedskit_daily_picks', 'more_site_page_mybookmark_folder', 'more_site_page_mybookmark_bookmark', 'move_above',
          'move_below', 'personalization_app_permission_message', 'personalization_app_permission_message_with_pps_js',
          'personalization_permission_message', 'personalization_permission_message_with_pps_js',
          'feedskit_info_flow_ad_downloaded', 'feedskit_info_flow_ad_continue', 'ads_total_filter', 'intercept_total',
          'feedskit_new_heat_unit_million', 'feedskit_new_heat_unit_billion', 'secure_download_minutes'):
    SHAPED[n] = readable(n) + ': %1$s'
items = []
for n in sorted(need.get('string', ())):
    if skip('string', n):
        continue
    t = SPECIAL_STRINGS.get(n) or SHAPED.get(n) or with_args(readable(n), formats.get(('string', n), []))
    fmt = ' formatted="false"' if '%' in t and not formats.get(('string', n)) and n not in SHAPED else ''
    items.append('    <string name="%s"%s>%s</string>\n' % (n, fmt, xml_text(t)))
values_file('gen_strings.xml', items)

items = []
for n in sorted(need.get('plurals', ())):
    if skip('plurals', n):
        continue
    # plurals reached only through a variable: the callers pass the count as the format argument
    types = formats.get(('plurals', n), [] if n in direct_plurals else ['d'])
    t = SHAPED.get(n) or with_args(readable(n), types)
    items.append('    <plurals name="%s">\n        <item quantity="one">%s</item>\n        <item quantity="other">%s</item>\n    </plurals>\n'
                 % (n, xml_text(t), xml_text(t)))
values_file('gen_plurals.xml', items)

# ---------------------------------------------------------------- colors


def color_for(name):
    w = words(re.sub(r'_?ignore_dark_mode', '', name))
    s = '_'.join(w)
    dark = any(x in w for x in ('night', 'dark', 'inverse'))
    w = w + [x for x in ('divider', 'line', 'bg', 'text', 'title') if x in s and x not in w]
    text0 = any(x in w for x in ('text', 'title', 'font', 'hint', 'textcolor')) or s.endswith('_text')
    text0 = text0 and not any(x in w for x in ('bg', 'background', 'backgroud'))
    if text0 and any(x in w for x in ('hint', 'tertiary', 'secondary', 'fourth', 'gray', 'grey', 'normal', 'unselected')):
        return '#99FFFFFF' if dark else '#99000000'
    if 'blue' in w and any(x in w for x in ('bg', 'background')):
        return '#FF1F3A5F' if dark else '#FFE3EEFF'
    m = re.search(r'alpha_(\d+)', s)
    base = None
    if 'white' in w and 'bg' not in w:
        base = 'FFFFFF'
    if 'black' in w and not dark:
        base = '000000'
    if 'black' in w and dark:
        base = '000000'
    if m and base is None:
        base = 'FFFFFF' if dark else '000000'
    if m and base:
        a = int(round(int(m.group(1)) * 255 / 100.0))
        return '#%02X%s' % (min(a, 255), base)
    if base:
        return '#FF' + base
    if 'transparent' in w or 'translucent' in w and 'text' not in w:
        return '#00000000'
    if any(x in w for x in ('red', 'error', 'warning', 'badge')):
        return '#FFE84026'
    if 'green' in w or 'connected' in w:
        return '#FF64BB5C'
    if 'brown' in w:
        return '#FFE8DCC8'
    if any(x in w for x in ('mask', 'shadow', 'dim')):
        return '#4D000000'
    if any(x in w for x in ('divider', 'separator', 'line', 'split', 'stroke')):
        return '#33FFFFFF' if dark else '#33000000'
    if any(x in w for x in ('press', 'pressed', 'click', 'clickeffic', 'ripple', 'highlight')) and 'text' not in w:
        return '#1AFFFFFF' if dark else '#1A000000'
    bg = any(x in w for x in ('bg', 'background', 'backgroud'))
    if any(x in w for x in ('disable', 'disabled')) and any(x in w for x in ('blue', 'accent', 'functional')):
        return '#663F97E9' if dark else '#660A59F7'
    if bg and any(x in w for x in ('unselected', 'normal', 'off')):
        return '#FF2E3033' if dark else '#FFF1F3F5'
    if any(x in w for x in ('disable', 'disabled', 'unselected', 'off')):
        return '#66FFFFFF' if dark else '#66000000'
    text = any(x in w for x in ('text', 'title', 'font', 'hint', 'textcolor', 'tag')) or s.endswith('_text')
    if any(x in w for x in ('bg', 'background', 'backgroud')):
        text = False
    if any(x in w for x in ('accent', 'blue', 'functional', 'primary', 'activated', 'active', 'selected', 'on', 'hyperlink', 'link', 'progress', 'theme', 'emphasize')) \
            and not (text and not any(x in w for x in ('blue', 'accent', 'functional', 'hyperlink', 'link', 'selected', 'activated', 'active', 'emphasize', 'on'))):
        if not any(x in w for x in ('bg', 'background')):
            return '#FF3F97E9' if dark else '#FF0A59F7'
    if text:
        if any(x in w for x in ('hint', 'tertiary', 'secondary', 'fourth', 'gray', 'grey', 'normal')):
            return '#99FFFFFF' if dark else '#99000000'
        return '#E6FFFFFF' if dark else '#E6000000'
    if any(x in w for x in ('bg', 'background', 'backgroud', 'card', 'dialog', 'toolbar', 'bar', 'panel', 'sheet', 'subbg', 'floating', 'navbar', 'columns', 'placeholder')):
        return '#FF202224' if dark else '#FFF1F3F5' if 'subbg' in w or 'panel' in w else '#FFFFFFFF'
    if any(x in w for x in ('gray', 'grey', 'secondary', 'tertiary', 'fourth', 'normal', 'control')):
        return '#99FFFFFF' if dark else '#99000000'
    return '#E6FFFFFF' if dark else '#E6000000'


SELECTOR_COLORS = set(n for n in need.get('color', ()) if re.search(r'selector|subtab_title|hwsubtab_title|strip_tab_title_text|subtab_text$', n))
items = []
for n in sorted(need.get('color', ())):
    if skip('color', n):
        continue
    if n in SELECTOR_COLORS:
        continue
    items.append('    <color name="%s">%s</color>\n' % (n, color_for(n)))
values_file('gen_colors.xml', items)
files_written = []
for n in sorted(SELECTOR_COLORS):
    if skip('color', n):
        continue
    dark = 'dark' in n or 'night' in n
    on = '#FF3F97E9' if dark else '#FF0A59F7'
    off = '#99FFFFFF' if dark else '#99000000'
    dis = '#4DFFFFFF' if dark else '#4D000000'
    p = RES + '/color/%s.xml' % n
    write(p, '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
          '    <item android:state_enabled="false" android:color="%s"/>\n'
          '    <item android:state_selected="true" android:color="%s"/>\n'
          '    <item android:state_pressed="true" android:color="%s"/>\n'
          '    <item android:color="%s"/>\n</selector>\n' % (dis, on, on, off))
    files_written.append(p)

# ---------------------------------------------------------------- dimens
float_dimens = set()
for p, text in src.items():
    for m in re.finditer(r'R\.dimen\.(\w+)', text):
        op = enclosing_open(text, m.start())
        if op >= 0 and call_name(text, op) in ('getFloat', 'getValue'):
            float_dimens.add(m.group(1))


def dimen_for(name):
    w = words(name)
    s = '_'.join(w)
    m = re.search(r'(?:^|_)(\d+)_?(dp|sp|px)(?:_|$)', s) or re.search(r'(\d+)(dp|sp|px)$', s)
    if m:
        return m.group(1) + m.group(2)
    if w and w[-1] in ('alpha', 'scale', 'ratio', 'percent', 'factor'):
        return None
    sp = any(x in s for x in ('text_size', 'textsize', 'font_size', 'fontsize')) or (
        s.startswith('emui_text_size') or s.startswith('emui_master') or s.startswith('emui_primary_title')) or 'body' in w or 'caption' in w or 'headline' in w or 'subtitle' in w
    unit = 'dp' if s.endswith('_dp') else 'sp' if sp else 'dp'
    m = re.search(r'(?:^|_)(\d+)(?:_|$)', s)
    if sp:
        if any(x in w for x in ('caption', 'small', 'caption1', 'body3')):
            return '12' + unit
        if any(x in w for x in ('title', 'headline8', 'large', 'big', 'subtitle1', 'headline')):
            return '18' + unit
        if 'body1' in w or 'subtitle2' in w:
            return '16' + unit
        return '14' + unit
    if m and int(m.group(1)) <= 500 and not any(x in w for x in ('percent',)):
        return m.group(1) + 'dp'
    if any(x in w for x in ('divider', 'line', 'stroke', 'px')):
        return '1dp'
    if any(x in w for x in ('radius', 'corner')):
        return '8dp'
    if 'elevation' in w:
        return '2dp'
    if any(x in w for x in ('height', 'min')):
        return '48dp'
    if any(x in w for x in ('width',)):
        return '240dp' if 'max' in w else '48dp'
    if any(x in w for x in ('icon', 'size', 'image', 'img', 'logo')):
        return '24dp'
    if any(x in w for x in ('margin', 'padding', 'space', 'spacing', 'gap', 'offset', 'inset', 'start', 'end', 'top', 'bottom', 'left', 'right')):
        return '16dp' if any(x in w for x in ('default', 'max', 'start', 'end')) else '8dp'
    return '8dp'


items = []
for n in sorted(need.get('dimen', ())):
    if skip('dimen', n):
        continue
    v = dimen_for(n)
    if n in float_dimens or v is None:
        f = '0.5' if v is None else '1.0'
        items.append('    <item name="%s" format="float" type="dimen">%s</item>\n' % (n, f))
    else:
        items.append('    <dimen name="%s">%s</dimen>\n' % (n, v))
values_file('gen_dimens.xml', items)

# ---------------------------------------------------------------- integers, bools, fractions
items = []
for n in sorted(need.get('integer', ())):
    if skip('integer', n):
        continue
    w = words(n)
    v = 300 if any(x in w for x in ('duration', 'time', 'delay')) else 999 if 'maxnum' in w else 1
    items.append('    <integer name="%s">%d</integer>\n' % (n, v))
for n in sorted(need.get('bool', ())):
    if skip('bool', n):
        continue
    items.append('    <bool name="%s">false</bool>\n' % n)
for n in sorted(need.get('fraction', ())):
    if skip('fraction', n):
        continue
    v = '38%' if 'disable' in n else '100%'
    items.append('    <fraction name="%s">%s</fraction>\n' % (n, v))
values_file('gen_misc.xml', items)

# ---------------------------------------------------------------- arrays
int_arrays = set()
for p, text in src.items():
    for m in re.finditer(r'(getIntArray|obtainTypedArray)\(\s*(?:[\w.]*\.)?R\.array\.(\w+)', text):
        int_arrays.add((m.group(2), m.group(1)))
items = []
for n in sorted(need.get('array', ())):
    if skip('array', n):
        continue
    kinds = set(k for a, k in int_arrays if a == n)
    if 'getIntArray' in kinds:
        items.append('    <integer-array name="%s">\n        <item>0</item>\n        <item>1</item>\n    </integer-array>\n' % n)
    elif 'obtainTypedArray' in kinds:
        items.append('    <array name="%s">\n        <item>@string/app_name</item>\n    </array>\n' % n)
    else:
        w = readable(n)
        items.append('    <string-array name="%s">\n        <item>%s 1</item>\n        <item>%s 2</item>\n    </string-array>\n'
                     % (n, xml_text(w), xml_text(w)))
values_file('gen_arrays.xml', items)

# ---------------------------------------------------------------- ids
items = []
for n in sorted(need.get('id', ()) | set(x for k, x in pins if k == 'id')):
    if skip('id', n) and ('id', n) not in pins:
        continue
    items.append('    <item type="id" name="%s"/>\n' % n)
values_file('gen_ids.xml', items)

# ---------------------------------------------------------------- styles
ANIM_STYLE = re.compile(r'anim|animation|enter_exit')


def style_for(n):
    w = words(n)
    if n == 'Theme_AppCompat_Dialog_FullScreen_Transparent':
        return 'Theme.AppCompat.Dialog.FullScreen.Transparent', 'Theme.AppCompat.Light.Dialog', [
            ('android:windowBackground', '@android:color/transparent'), ('windowNoTitle', 'true'),
            ('android:windowIsFloating', 'false'), ('android:backgroundDimEnabled', 'false')]
    if ANIM_STYLE.search(n.lower()) or n in ('DialogNoEnterAnimation', 'dialogNoAnimation'):
        if 'null' in w or 'no' in w:
            return None, 'android:Animation', [('android:windowEnterAnimation', '@null'), ('android:windowExitAnimation', '@null')]
        return None, 'android:Animation', [('android:windowEnterAnimation', '@android:anim/fade_in'), ('android:windowExitAnimation', '@android:anim/fade_out')]
    if 'dialog' in w or 'Dialog' in n or 'Theme' in n:
        return None, 'Theme.AppCompat.Light.Dialog', [('windowNoTitle', 'true')]
    if 'hwsubtab' in w:
        size = {'small': '12sp', 'normal': '14sp', 'large': '16sp', 'extra': '18sp', 'huge': '20sp'}
        v = next((size[x] for x in w if x in size), '14sp')
        return None, 'android:Widget', [('android:textSize', v)]
    if 'counter' in w or 'text' in w:
        return None, 'TextAppearance.AppCompat.Small', []
    if 'Shortcut' in n or 'Icon' in n:
        return None, 'android:Widget', [('android:tint', '@color/emui_color_text_primary' if 'Reverse' not in n else '@color/emui_white')]
    if n == 'Base_Translucent':
        return 'Base.Translucent', 'Theme.AppCompat.Light.NoActionBar', [
            ('android:windowIsTranslucent', 'true'), ('android:windowBackground', '@android:color/transparent')]
    return None, 'android:Widget', []


# activity themes the manifest may name
THEMES = [
    ('BrowserTheme', 'Theme.AppCompat.Light.NoActionBar', []),
    ('BrowserTheme.ActionBar', 'Theme.AppCompat.Light.DarkActionBar', []),
    ('BrowserTheme.Translucent', 'Theme.AppCompat.Light.NoActionBar', [
        ('android:windowIsTranslucent', 'true'), ('android:windowBackground', '@android:color/transparent')]),
    ('BrowserTheme.Dialog', 'Theme.AppCompat.Light.Dialog', [('windowNoTitle', 'true')]),
]
items = []


def style_xml(name, parent, its):
    s = '    <style name="%s" parent="%s">\n' % (name, parent)
    for k, v in its:
        s += '        <item name="%s">%s</item>\n' % (k, v)
    return s + '    </style>\n'


for n in sorted(need.get('style', ())):
    if skip('style', n):
        continue
    dotted, parent, its = style_for(n)
    items.append(style_xml(dotted or n, parent, its))
for name, parent, its in THEMES:
    if not skip('style', name.replace('.', '_')):
        items.append(style_xml(name, parent, its))
values_file('gen_styles.xml', items)

# ---------------------------------------------------------------- attrs and styleables
GET_FMT = {
    'getColor': 'color|reference', 'getColorStateList': 'color|reference', 'getDimension': 'dimension|reference',
    'getDimensionPixelSize': 'dimension|reference', 'getDimensionPixelOffset': 'dimension|reference',
    'getLayoutDimension': 'dimension|enum', 'getBoolean': 'boolean|reference', 'getInt': 'integer|reference',
    'getInteger': 'integer|reference', 'getFloat': 'float|reference', 'getString': 'string|reference',
    'getText': 'string|reference', 'getNonResourceString': 'string', 'getResourceId': 'reference',
    'getDrawable': 'reference|color', 'getFraction': 'fraction|reference', 'getTextArray': 'reference',
}
attr_fmt = {}  # styleable field -> format
for p, text in src.items():
    for m in re.finditer(r'\.(get\w+)\(\s*(?:[\w.]*\.)?R\.styleable\.(\w+)', text):
        attr_fmt[m.group(2)] = GET_FMT.get(m.group(1), 'reference|string')

styleables = {}  # name -> list of attrs (in order)
sty_names = sorted(need.get('styleable', ()), key=len)
arrays = set()
for n in sty_names:
    # the array itself: a name that is not "<other array>_<attr>"
    pass
# decide which names are arrays: used with obtainStyledAttributes, or prefix of other fields
used_as_array = set()
for p, text in src.items():
    for m in re.finditer(r'R\.styleable\.(\w+)', text):
        op = enclosing_open(text, m.start())
        if op >= 0 and call_name(text, op) in ('obtainStyledAttributes', 'obtainAttributes'):
            used_as_array.add(m.group(1))
        elif re.match(r'\s*\[', text[m.end():]) or re.search(r'int\[\]\s*\w+\s*=\s*$', text[max(0, m.start() - 60):m.start()]):
            used_as_array.add(m.group(1))
all_sty = set(need.get('styleable', ()))
for n in all_sty:
    if n in used_as_array or not any(n.startswith(o + '_') for o in all_sty if o != n):
        pass
arrays = set()
for n in all_sty:
    if n in used_as_array:
        arrays.add(n)
# fields whose array is not referenced: derive the array from known prefixes
KNOWN_ARRAYS = ['CommonRefreshLayout', 'Feedskit_FullscreenCircleProgressBar']
for n in all_sty:
    if n in arrays:
        continue
    owners = [a for a in arrays | set(KNOWN_ARRAYS) if n.startswith(a + '_')]
    if owners:
        a = max(owners, key=len)
        styleables.setdefault(a, []).append(n[len(a) + 1:])
    else:
        arrays.add(n)
for a in arrays | set(KNOWN_ARRAYS):
    styleables.setdefault(a, [])
for a in list(styleables):
    if skip('styleable', a):
        del styleables[a]

# index-read styleables: attrs in index order (pinned ids keep the order)
INDEXED = {
    'VoiceWaveView': [('waveLineColor', 'color|reference'), ('waveLineCount', 'integer'), ('waveOffsetSpeed', 'float'),
                      ('waveSamplingSize', 'integer'), ('waveSensibility', 'integer')],
    'BlurView': [('blurDownsampleFactor', 'float'), ('blurOverlayColor', 'color|reference'), ('blurRadius', 'float')],
    'BoundedView': [('boundedHeight', 'dimension'), ('boundedWidth', 'dimension')],
    'SimpleFlowLayout': [('flowHorizontalSpacing', 'dimension'), ('flowVerticalSpacing', 'dimension')],
    'FullscreenCircleProgressBar': [('circleStartPosition', 'integer'), ('circleProgressColor', 'color|reference'),
                                    ('circleStrokeWidth', 'dimension')],
    'TintedImage': [('imageTint', 'color|reference')],
}
for a, lst in INDEXED.items():
    if a in styleables:
        styleables[a] = [x for x, _ in lst]
        for x, f in lst:
            attr_fmt[a + '_' + x] = f

# global attr formats: one declaration per attr name
attr_global = {}
for a, lst in styleables.items():
    for x in lst:
        if x.startswith('android_'):
            continue
        f = attr_fmt.get(a + '_' + x, 'reference|string')
        if x in attr_global and attr_global[x] != f:
            # merge formats
            fs = set(attr_global[x].split('|')) | set(f.split('|'))
            if 'enum' in fs:
                fs.discard('enum')
            attr_global[x] = '|'.join(sorted(fs))
        else:
            attr_global[x] = f
R_ATTR_FMT = {'actionBarSize': 'dimension', 'drawableTop': 'reference|color', 'hwCounterTextStyle': 'reference',
              'hwSubTabBarStyle': 'reference', 'indeterminateDrawable': 'reference', 'listDivider': 'reference',
              'listSelector': 'reference|color', 'progressDrawable': 'reference', 'src': 'reference|color',
              'state_pressed': 'boolean', 'state_selected': 'boolean', 'textColor': 'color|reference',
              'textColorHint': 'color|reference', 'thumb': 'reference', 'inflatedId': 'reference', 'layout': 'reference'}
for n in need.get('attr', ()):
    if n not in attr_global:
        attr_global[n] = R_ATTR_FMT.get(n, 'reference')
items = []
own_attrs = []
for x in sorted(attr_global):
    if skip('attr', x):
        continue
    f = attr_global[x].replace('|enum', '').replace('enum|', '')
    items.append('    <attr name="%s" format="%s"/>\n' % (x, f))
    own_attrs.append(x)
for a in sorted(styleables):
    items.append('    <declare-styleable name="%s">\n' % a)
    seen = set()
    for x in styleables[a]:
        if x in seen:
            continue
        seen.add(x)
        if x.startswith('android_'):
            items.append('        <attr name="android:%s"/>\n' % x[len('android_'):])
        else:
            items.append('        <attr name="%s"/>\n' % x)
    items.append('    </declare-styleable>\n')
values_file('gen_attrs.xml', items)

# ---------------------------------------------------------------- public.xml: pinned ids, and our own attrs in
# the index order the index-reading views expect
style_names = {}
import glob as _g
for f in _g.glob(MAIN + '/target/aar/*/res/values/*.xml') + [VALUES + '/gen_styles.xml']:
    for m in re.finditer(r'<style\s+name="([^"]+)"', open(f).read()):
        style_names[m.group(1).replace('.', '_')] = m.group(1)
used_attr_ids = set(v for (k, n), v in pins.items() if k == 'attr')
pub = []
for (k, n), v in sorted(pins.items(), key=lambda kv: kv[1]):
    if k == 'attr':
        continue  # aapt 10 needs attr as type 0x01: the R.java attr ids (type 0x04) cannot be kept
    if k == 'style':
        n = style_names.get(n, n)
    pub.append('    <public type="%s" name="%s" id="0x%08x"/>\n' % (k, n, v))
nxt = 0x7f010800
for a, lst in sorted(INDEXED.items()):
    if a not in styleables:
        continue
    for x, _ in lst:
        if ('attr', x) in pins or skip('attr', x):
            continue
        pub.append('    <public type="attr" name="%s" id="0x%08x"/>\n' % (x, nxt))
        nxt += 1
values_file('public.xml', pub)

# ---------------------------------------------------------------- file resources
files = []


def res_file(kind, name, text):
    if skip(kind, name):
        return
    p = RES + '/%s/%s.xml' % (kind, name)
    if os.path.exists(p) and p not in owned:
        return  # hand-made
    write(p, '<?xml version="1.0" encoding="utf-8"?>\n' + text)
    files.append(p)


A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
# drawables the code decodes as bitmaps: a small grey PNG
bitmap_drawables = set()
for p_, text in src.items():
    for m in re.finditer(r'decodeResource\([^;]*?R\.drawable\.(\w+)', text):
        bitmap_drawables.add(m.group(1))


def png(path, w=24, h=24, rgba=(0x8A, 0x8A, 0x8A, 0xFF)):
    import zlib, struct
    raw = b''.join(b'\x00' + bytes(rgba) * w for _ in range(h))

    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as fh:
        fh.write(data)


for n in sorted(bitmap_drawables & need.get('drawable', set())):
    if skip('drawable', n):
        continue
    p_ = RES + '/drawable/%s.png' % n
    if os.path.exists(RES + '/drawable/%s.xml' % n) and RES + '/drawable/%s.xml' % n in owned:
        os.remove(RES + '/drawable/%s.xml' % n)
    png(p_)
    files.append(p_)
for n in sorted(need.get('drawable', ())):
    if n in bitmap_drawables:
        continue
    w = words(n)
    dark = 'dark' in w or 'night' in w
    col = '#FF202224' if dark else '#FFF1F3F5'
    if any(x in w for x in ('selector', 'press', 'pressed', 'btn', 'button', 'checkbox', 'switch', 'radio', 'tab', 'state', 'click', 'ripple')):
        res_file('drawable', n, '<selector %s>\n'
                 '    <item android:state_enabled="false"><shape><solid android:color="#4D000000"/></shape></item>\n'
                 '    <item android:state_pressed="true"><shape><solid android:color="#33000000"/></shape></item>\n'
                 '    <item android:state_selected="true"><shape><solid android:color="#FF0A59F7"/></shape></item>\n'
                 '    <item android:state_checked="true"><shape><solid android:color="#FF0A59F7"/></shape></item>\n'
                 '    <item><shape><solid android:color="%s"/></shape></item>\n</selector>\n' % (A, col))
    else:
        if any(x in w for x in ('ic', 'icon', 'img', 'logo', 'pic', 'image', 'arrow', 'svg')):
            col = '#FF8A8A8A'
        res_file('drawable', n, '<shape %s android:shape="rectangle">\n    <solid android:color="%s"/>\n'
                 '    <size android:width="24dp" android:height="24dp"/>\n</shape>\n' % (A, col))

for n in sorted(need.get('anim', ())):
    w = words(n)
    if any(x in w for x in ('rotate', 'loading', 'rotation', 'spin')):
        body = '<rotate %s android:duration="1000" android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%%" android:pivotY="50%%" android:repeatCount="infinite"/>\n' % A
    elif any(x in w for x in ('out', 'hide', 'exit', 'stop', 'dismiss', 'close')) and 'in' not in w[-1:]:
        body = '<alpha %s android:duration="200" android:fromAlpha="1.0" android:toAlpha="0.0"/>\n' % A
    elif any(x in w for x in ('like', 'scale')):
        body = '<scale %s android:duration="200" android:fromXScale="1.0" android:toXScale="1.2" android:fromYScale="1.0" android:toYScale="1.2" android:pivotX="50%%" android:pivotY="50%%" android:repeatMode="reverse" android:repeatCount="1"/>\n' % A
    else:
        body = '<alpha %s android:duration="200" android:fromAlpha="0.0" android:toAlpha="1.0"/>\n' % A
    res_file('anim', n, body)
for n in sorted(need.get('animator', ())):
    res_file('animator', n, '<objectAnimator %s android:duration="200" android:propertyName="alpha" android:valueFrom="0" android:valueTo="1" android:valueType="floatType"/>\n' % A)
for n in sorted(need.get('interpolator', ())):
    m = re.search(r'(\d+)_(\d+)$', n)
    x1 = '0.%s' % m.group(1) if m else '0.33'
    x2 = '%.2f' % (1 - float('0.%s' % m.group(2))) if m else '0.67'
    res_file('interpolator', n, '<pathInterpolator %s android:controlX1="%s" android:controlY1="0" android:controlX2="%s" android:controlY2="1"/>\n' % (A, x1, x2))
for n in sorted(need.get('xml', ())):
    res_file('xml', n, '<PreferenceScreen %s/>\n' % A)

# menus: items for the ids the inflating classes look up
for n in sorted(need.get('menu', ())):
    ids = []
    for p, text in src.items():
        if re.search(r'R\.menu\.%s\b' % n, text):
            for m in re.finditer(r'(?:findItem\(|case\s+|==\s*|getItemId\(\)\s*==\s*)((?:[\w.]*\.)?R)\.id\.(\w+)', text):
                if m.group(1).startswith('android.'):
                    continue
                if m.group(2) not in ids:
                    ids.append(m.group(2))
    if not ids:
        # handled elsewhere (a view model): the ids named after the menu
        base = re.sub(r'_menu$', '', n)
        ids = sorted(i for i in need.get('id', ()) if i == base or i.startswith(base + '_'))
    body = '<menu %s>\n' % A
    for i in ids:
        body += '    <item android:id="@+id/%s" android:title="%s"/>\n' % (i, xml_text(readable(i)))
    res_file('menu', n, body + '</menu>\n')

# raw: plain forms (JSON for config/lottie users)
for n in sorted(need.get('raw', ())):
    if skip('raw', n):
        continue
    p = RES + '/raw/%s.json' % n
    if os.path.exists(p) and p not in owned:
        continue
    if 'upgrade' in n or 'empty_message' in n:
        body = '{"v":"5.5.7","fr":30,"ip":0,"op":30,"w":100,"h":100,"nm":"%s","ddd":0,"assets":[],"layers":[]}\n' % n
    else:
        body = '{}\n'
    write(p, body)
    files.append(p)

write_owned(set(files) | set(files_written) | set(p for p in owned if 'layout' in p))
print('values done; files', len(files) + len(files_written))
