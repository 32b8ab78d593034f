#!/usr/bin/env python3
"""Simulates ViewDataBinding.mapBindings over each generated binding layout and checks that every
bindings[i] the Impl casts is found, with a view of the class it is cast to."""
import re, os, sys
import xml.etree.ElementTree as ET
sys.path.insert(0, os.path.dirname(__file__))
import gen_layouts as G  # re-runs the generator (cheap) and gives its tables
AN = '{http://schemas.android.com/apk/res/android}'
bad = 0
for (d, lay), (p, simple, base) in sorted(G.impl_for_layout.items()):
    t = G.src[p]
    path = '%s/%s/%s.xml' % (G.RES, d, lay)
    root = ET.parse(path).getroot()
    m = re.search(r'mapBindings\([^;]*?,\s*(\d+)\s*,\s*sIncludes', t)
    n = int(m.group(1)) if m else 0
    ids = {}
    for mm in re.finditer(r'sViewsWithIds\.put\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*,\s*(\d+)\s*\)', t):
        ids[mm.group(1)] = int(mm.group(2))
    inc = {}
    for par, lst in G.specs[(d, lay)][4].items():
        inc[par] = lst
    bindings = {}

    def walk(el, is_root):
        tag = el.get(AN + 'tag') or ''
        idx = None
        if is_root and tag.startswith('layout'):
            idx = int(tag.rsplit('_', 1)[1]); bindings.setdefault(idx, el)
        elif tag.startswith('binding_'):
            idx = int(tag[8:]); bindings.setdefault(idx, el)
        else:
            i = (el.get(AN + 'id') or '').replace('@+id/', '')
            if i in ids:
                bindings.setdefault(ids[i], el)
        k = 0
        for ch in el:
            if ch.tag == 'include':
                if idx is not None and idx in inc and k < len(inc[idx]):
                    bindings.setdefault(inc[idx][k][0], ch); k += 1
                continue
            walk(ch, False)
    if root.tag == 'merge':
        for ch in root:
            walk(ch, True)
    else:
        walk(root, True)
    for mm in re.finditer(r'\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]', t):
        i = int(mm.group(2))
        if i not in bindings:
            print('%s: bindings[%d] (%s) not found' % (lay, i, mm.group(1))); bad += 1
            continue
        el = bindings[i]
        if el.tag == 'include':
            continue
        cast = G.resolve(mm.group(1), t, G.pkg_of(t))
        cls = el.tag if '.' in el.tag else next((pre + el.tag for pre in ('android.widget.', 'android.view.', 'android.webkit.') if G.lib_exists(pre + el.tag)), el.tag)
        if cast != cls and cast not in G.chain(cls) and G.info(cast) is not None:
            print('%s: bindings[%d] is %s, cast to %s' % (lay, i, cls, cast)); bad += 1
print('bad', bad)
