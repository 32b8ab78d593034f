#!/usr/bin/env python3
"""Lists every (type, name) that the unpacked AAR res dirs define -> target/res-gen/aar_res.tsv"""
import os, re, glob, sys
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from common import MAIN, WORK
import xml.etree.ElementTree as ET
out = set()
for res in glob.glob(MAIN + '/target/aar/*/res'):
    for d in os.listdir(res):
        base = d.split('-')[0]
        p = os.path.join(res, d)
        for f in os.listdir(p):
            if base == 'values':
                try:
                    root = ET.parse(os.path.join(p, f)).getroot()
                except Exception as e:
                    print('skip', p, f, e); continue
                for el in root:
                    t = el.tag
                    n = el.get('name')
                    if n is None: continue
                    if t == 'item': t = el.get('type')
                    elif t in ('string-array', 'integer-array'): t = 'array'
                    elif t == 'declare-styleable':
                        out.add(('styleable', n.replace('.', '_')))
                        for a in el.findall('attr'):
                            an = a.get('name')
                            if not an.startswith('android:'):
                                out.add(('attr', an))
                            out.add(('styleable', n.replace('.', '_') + '_' + an.replace(':', '_')))
                        continue
                    elif t == 'eat-comment': continue
                    out.add((t, n.replace('.', '_')))
            else:
                out.add((base, os.path.splitext(f.replace('.9.png', '.png'))[0]))
with open(os.path.join(WORK, 'aar_res.tsv'), 'w') as fh:
    for t, n in sorted(out):
        fh.write(f'{t}\t{n}\n')
print(len(out))
# ids that AAR layouts declare with @+id
import re as _re
for f in glob.glob(MAIN + '/target/aar/*/res/*/*.xml'):
    if '/values' in f: continue
    for m in _re.findall(r'@\+?id/(\w+)', open(f, errors='replace').read()):
        out.add(('id', m))
with open(os.path.join(WORK, 'aar_res.tsv'), 'w') as fh:
    for t, n in sorted(out):
        fh.write(f'{t}\t{n}\n')
