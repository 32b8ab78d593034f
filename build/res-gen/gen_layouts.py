#!/usr/bin/env python3
"""Generates src/main/res/layout*/<name>.xml for every R.layout the code uses.

Data binding layouts: read from each *BindingImpl*.java and each other binding class a
DataBinderMapperImpl creates (mapBindings count, the id table under any name, sIncludes, casts of
bindings[i], View[] roots for <merge>), root tagged "layout/<name>_0" (or the tag the
DataBinderMapperImpl checks), bound views without id tagged "binding_<i>" (with the id of their
binding field when code finds that id), includes as <include layout="@layout/..."/> under their
parent, ViewStub for ViewStubProxy.
Views: a custom view's own finds go under its element, or into the layout it inflates into itself
(which then gets no root of its class); a first child of the type a view casts getChildAt(0) to; an
in/out animation for a ViewAnimator whose code reads getInAnimation().
A *Binding.java without an Impl: its public view fields as views with id = snake_case(field).
Other layouts: the views that the inflating classes find by id, in a plain FrameLayout root.
Only files listed in build/res-gen/owned.txt (or new ones) are written."""
import os, re, sys, subprocess, json
sys.path.insert(0, os.path.dirname(__file__))
from common import *

src = sources()
STUBS = MAIN + '/stubs'
stub_src = {}
for root, _, files in os.walk(STUBS):
    for f in files:
        if f.endswith('.java'):
            p = os.path.join(root, f)
            stub_src[p] = open(p, errors='replace').read()
need = needed()
for (k, n) in pinned()[0]:
    if (k, n) not in aar_res():
        need.setdefault(k, set()).add(n)
owned_path = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'owned.txt')
owned = set(open(owned_path).read().split()) if os.path.exists(owned_path) else set()

# ---------------------------------------------------------------- class index
classes = {}  # fq -> dict(ext=fq or simple, abstract, interface, file)


def pkg_of(text):
    m = re.search(r'^\s*package\s+([\w.]+)\s*;', text, re.M)
    return m.group(1) if m else ''


def imports_of(text):
    imp = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)\s*;', text, re.M):
        imp[m.group(2)] = m.group(1) + '.' + m.group(2)
    return imp


for p, text in list(src.items()) + list(stub_src.items()):
    pk = pkg_of(text)
    for m in re.finditer(r'^\s*(?:public\s+|protected\s+|private\s+|static\s+|final\s+|abstract\s+)*(class|interface|@interface|enum)\s+(\w+)', text, re.M):
        name = m.group(2)
        head_end = text.find('{', m.end())
        header = text[m.end():head_end if head_end > 0 else m.end()]
        while re.search(r'<[^<>]*>', header):
            header = re.sub(r'<[^<>]*>', '', header)
        em = re.search(r'\bextends\s+([\w.]+)', header)
        ext = em.group(1) if em and m.group(1) == 'class' else None
        fq = pk + '.' + name
        # nested classes: skip unless top-level name matches file
        if os.path.basename(p)[:-5] != name and fq not in classes:
            fq2 = pk + '.' + os.path.basename(p)[:-5] + '.' + name
            fq = fq2 if m.start() > 0 and text[:m.start()].count('{') > 0 else fq
        if fq in classes and os.path.basename(p)[:-5] != name:
            continue
        head = text[text.rfind('\n', 0, m.start()) + 1:m.end()]
        classes[fq] = dict(ext=ext, abstract='abstract' in head, interface=m.group(1) != 'class', file=p)


def resolve(simple, text, pk):
    """resolve a type name used in a file to a fq name"""
    if '.' in simple and simple[0].islower():
        return simple
    first = simple.split('.')[0]
    imp = imports_of(text)
    if first in imp:
        return imp[first] + simple[len(first):]
    if pk + '.' + simple in classes:
        return pk + '.' + simple
    for pre in ('android.widget.', 'android.view.', 'android.webkit.'):
        if lib_exists(pre + simple):
            return pre + simple
    # wildcard imports
    for m in re.finditer(r'^\s*import\s+([\w.]+)\.\*\s*;', text, re.M):
        if m.group(1) + '.' + simple in classes or lib_exists(m.group(1) + '.' + simple):
            return m.group(1) + '.' + simple
    return pk + '.' + simple


CP = open(os.path.join(WORK, 'cp.txt')).read().strip() + ':' + MAIN + '/target/classes'
_lib_cache_path = os.path.join(WORK, 'libclasses.json')
lib = json.load(open(_lib_cache_path)) if os.path.exists(_lib_cache_path) else {}


def javap(names):
    names = [n for n in names if n not in lib]
    for i in range(0, len(names), 200):
        chunk = names[i:i + 200]
        r = subprocess.run(['javap', '-cp', CP] + chunk, capture_output=True, text=True)
        found = {}
        for line in r.stdout.splitlines():
            m = re.match(r'(?:public |protected |private )?(?:static )?(?:final )?(abstract )?(?:static )?(class|interface) ([\w.$]+)(?:<.*?>)?(?: extends ([\w.$]+))?', line.strip())
            if m and not line.startswith(' '):
                nm = m.group(3).replace('$', '.')
                found[nm] = dict(ext=(m.group(4) or '').split('<')[0].replace('$', '.') or None,
                                 abstract=bool(m.group(1)), interface=m.group(2) == 'interface')
        for n in chunk:
            lib[n] = found.get(n)


def lib_exists(fq):
    if fq not in lib:
        javap([fq])
    return lib.get(fq) is not None


def info(fq):
    if fq in classes:
        c = classes[fq]
        ext = c['ext']
        if ext:
            t = src.get(c['file']) or stub_src.get(c['file'])
            ext = resolve(ext, t, pkg_of(t))
        return dict(ext=ext, abstract=c['abstract'], interface=c['interface'])
    if fq not in lib:
        javap([fq])
    return lib.get(fq)


def chain(fq):
    out = []
    seen = 0
    while fq and seen < 30:
        out.append(fq)
        i = info(fq)
        if not i:
            break
        fq = i['ext']
        seen += 1
    return out


def is_a(fq, base):
    return base in chain(fq)


SCROLL = ('android.widget.ScrollView', 'android.widget.HorizontalScrollView', 'androidx.core.widget.NestedScrollView')


def kind(fq):
    c = chain(fq)
    if 'android.widget.AdapterView' in c:
        return 'adapter'
    if any(s in c for s in SCROLL):
        return 'scroll'
    if 'android.view.ViewGroup' in c:
        return 'group'
    if 'android.view.View' in c:
        return 'view'
    # a class nobody wrote yet: guess from its name
    n = fq.split('.')[-1]
    if re.search(r'ScrollView$', n):
        return 'scroll'
    if re.search(r'(Layout|Container|Group|Pager|Parent|RecyclerView|Bar|Panel|Root|Card)$', n):
        return 'group'
    if re.search(r'(View|Button|Image|Text|Box)$', n):
        return 'view'
    return 'unknown'


def concrete(fq):
    """a class that can be inflated for a cast to fq"""
    i = info(fq)
    if i is None:
        return fq  # not written yet: keep the name the code casts to
    if not i['abstract'] and not i['interface']:
        return fq
    # a project subclass
    for c, d in classes.items():
        if not d['abstract'] and not d['interface'] and d['ext'] and d['ext'].split('.')[-1] == fq.split('.')[-1]:
            if is_a(c, fq):
                return c
    if fq == 'android.view.ViewGroup' or kind(fq) == 'group':
        return 'android.widget.FrameLayout'
    return 'android.view.View'


def tag_of(fq):
    for pre in ('android.widget.', 'android.view.', 'android.webkit.'):
        if fq.startswith(pre) and '.' not in fq[len(pre):]:
            return fq[len(pre):]
    return fq


# ---------------------------------------------------------------- binding layouts
A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
mapper_tags = {}  # fq name of the binding class a mapper creates -> (layout dir, layout)
for p, t in src.items():
    if os.path.basename(p).startswith('DataBinderMapperImpl'):
        for m in re.finditer(r'"((layout[-\w]*)/(\w+)_0)"\.equals\(tag\)\)\s*\{?\s*(?:(?://[^\n]*\n|/\*.*?\*/)\s*)*'
                             r'return\s+new\s+([\w.]+)\(', t, re.S):
            mapper_tags[resolve(m.group(4), t, pkg_of(t))] = (m.group(2), m.group(3))

binding_layout = {}  # binding fq -> layout name
for p, t in src.items():
    if p.endswith('Binding.java') and 'extends ViewDataBinding' in t:
        m = re.search(r'R\.layout\.(\w+)', t)
        if m:
            binding_layout[pkg_of(t) + '.' + os.path.basename(p)[:-5]] = m.group(1)

layouts = {}  # (dir, name) -> xml text
specs = {}  # (dir, name) -> build() arguments
layout_src = {}


def snake(n):
    return re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', n).lower()


def reads_in_animation(fq):
    """a ViewAnimator whose code uses getInAnimation() needs one set in the layout"""
    for c in chain(fq):
        t = src.get(classes[c]['file'], '') if c in classes else ''
        if 'getInAnimation()' in t:
            return True
    return False


def first_child_type(fq):
    """the class a view's code casts its first child to: (TextView) getChildAt(0)"""
    for c in chain(fq):
        t = src.get(classes[c]['file'], '') if c in classes else ''
        m = re.search(r'\(\s*([\w.]+)\s*\)\s*getChildAt\(\s*0\s*\)', t)
        if m:
            return resolve(m.group(1), t, pkg_of(t))
    return None


def view_xml(fq, attrs, children=None, indent='    '):
    t = tag_of(fq)
    first = first_child_type(fq)
    if first and children and not children[0].lstrip().startswith('<' + tag_of(first)):
        children = [indent + '    <%s\n%s        android:layout_width="wrap_content"\n%s        android:layout_height="wrap_content" />\n'
                    % (tag_of(concrete(first)), indent, indent)] + list(children)
    if reads_in_animation(fq):
        attrs = list(attrs) + [('android:inAnimation', '@android:anim/fade_in'),
                               ('android:outAnimation', '@android:anim/fade_out')]
    s = indent + '<' + t
    for k, v in attrs:
        s += '\n' + indent + '    ' + k + '="' + v + '"'
    if children:
        s += '>\n' + ''.join(children) + indent + '</' + t + '>\n'
    else:
        s += ' />\n'
    return s


def indent_all(items, by='    '):
    return [''.join(by + l + '\n' for l in it.rstrip('\n').split('\n')) for it in items]


problems = []


def stub_layout_for(idn):
    """the layout a ViewStub inflates, from its id: feedskit_error_page_view_stub -> feedskit_error_page"""
    base = re.sub(r'(_view)?_?stub$', '', idn)
    all_l = set(need.get('layout', ())) | set(binding_layout.values())
    for cand in (base, 'feedskit_' + base, base + '_layout', base + '_view'):
        if cand in all_l and cand != idn:
            return cand
    ends = [l for l in all_l if l.endswith('_' + base)]
    return ends[0] if len(ends) == 1 else None


def extras_xml(extra, ind, parent=None):
    """views added for ids the code finds: (id, class, id of the view they sit in or None)"""
    W, H = ('android:layout_width', 'match_parent'), ('android:layout_height', 'wrap_content')
    ids = set(x[0] for x in extra)
    out = []
    for xid, xfq, par in extra:
        if (par if par in ids else None) != parent:
            continue
        sub = extras_xml(extra, ind + '    ', xid)
        if sub and kind(xfq) not in ('group', 'scroll'):
            if kind(xfq) == 'unknown' or xfq == 'android.view.View':
                xfq = 'android.widget.FrameLayout'
            else:
                out.append(view_xml(xfq, [W, H, ('android:id', '@+id/' + xid)], None, ind))
                out += extras_xml(extra, ind, xid)
                continue
        out.append(view_xml(xfq, [W, H, ('android:id', '@+id/' + xid)], sub or None, ind))
    return out


def build(name, root_tag_dir, root_fq, views, includes, merge, root_id=None):
    """views: idx -> dict(fq, id, tag, stub); includes: parent idx -> [(idx, layout, fq)]"""
    W, H = ('android:layout_width', 'match_parent'), ('android:layout_height', 'wrap_content')

    def element(idx, v, ind):
        attrs = [W, H]
        if v.get('id'):
            attrs.append(('android:id', '@+id/' + v['id']))
        if v.get('tag'):
            attrs.append(('android:tag', v['tag']))
        sl = v.get('stub_layout') or (stub_layout_for(v['id']) if v.get('id') and v['fq'].endswith('ViewStub') else None)
        if sl:
            attrs.append(('android:layout', '@layout/' + sl))
        kids = extras_xml(v.get('extra', []), ind + '    ')
        for j in sorted(views):
            if views[j].get('inside') == idx:
                kids.append(element(j, views[j], ind + '    '))
        for (ii, lay, _) in includes.get(idx, []):
            kids.append(ind + '    <include layout="@layout/%s"\n%s        android:layout_width="match_parent"\n%s        android:layout_height="wrap_content" />\n' % (lay, ind, ind))
        if kids and kind(v['fq']) not in ('group', 'scroll'):
            problems.append('%s: include parent %d is %s' % (name, idx, v['fq']))
        if kids and kind(v['fq']) == 'scroll' and len(kids) > 1:
            problems.append('%s: scroll include parent %d holds %d includes' % (name, idx, len(kids)))
        return view_xml(v['fq'], attrs, kids, ind)

    root = views.get(0, dict(fq=root_fq))
    rk = kind(root['fq'])
    child_idx = [i for i in sorted(views) if i != 0 and 'inside' not in views[i]]
    children = []
    children += extras_xml(root.get('extra', []), '        ' if rk == 'scroll' else '    ')
    for i in child_idx:
        children.append(element(i, views[i], '        ' if rk == 'scroll' else '    '))
    if merge:
        # the merge's only top-level view is bindings[0], which holds the rest
        inner = [element(i, views[i], '        ') for i in child_idx]
        kids0 = [x for x in inner]
        for (ii, lay, _) in includes.get(0, []):
            kids0.append('        <include layout="@layout/%s"\n            android:layout_width="match_parent"\n            android:layout_height="wrap_content" />\n' % lay)
        attrs = [('android:layout_width', 'match_parent'), ('android:layout_height', 'wrap_content'),
                 ('android:tag', '%s/%s_0' % (root_tag_dir, name))]
        if root.get('id'):
            attrs.append(('android:id', '@+id/' + root['id']))
        body = '<merge %s>\n' % A + view_xml(root['fq'], attrs, kids0, '    ') + '</merge>\n'
        return '<?xml version="1.0" encoding="utf-8"?>\n' + body
    for (ii, lay, _) in includes.get(0, []):
        children.append('    <include layout="@layout/%s"\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content" />\n' % lay)
    if rk == 'scroll' and children:
        children = ['    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n'
                    + ''.join(children) + '    </LinearLayout>\n']
    if children and rk in ('view', 'adapter', 'unknown'):
        problems.append('%s: root %s (%s) cannot hold %d children' % (name, root['fq'], rk, len(children)))
        children = []
    attrs = [('android:layout_width', 'match_parent'), ('android:layout_height', 'match_parent')]
    if root_tag_dir:
        attrs.append(('android:tag', '%s/%s_0' % (root_tag_dir, name)))
    if root.get('id') or root_id:
        attrs.append(('android:id', '@+id/' + (root.get('id') or root_id)))
    if tag_of(root['fq']) == 'LinearLayout':
        attrs.append(('android:orientation', 'vertical'))
    s = view_xml(root['fq'], attrs, children, '')
    s = s.replace('<' + tag_of(root['fq']), '<' + tag_of(root['fq']) + ' ' + A, 1)
    return '<?xml version="1.0" encoding="utf-8"?>\n' + s


# the concrete bindings: every *BindingImpl, and every other class a mapper creates (e.g. a
# SettingItemSwitchBinding that extends the layout's abstract binding)
impl_files = [p for p in src if re.search(r'BindingImpl\d*\.java$', p)
              or (pkg_of(src[p]) + '.' + os.path.basename(p)[:-5] in mapper_tags and 'mapBindings(' in src[p])]
impl_for_layout = {}
for p in sorted(impl_files):
    t = src[p]
    simple = os.path.basename(p)[:-5]
    m = re.search(r'class\s+%s\s+extends\s+([\w.]+)' % simple, t)
    if not m:
        continue
    base = resolve(m.group(1), t, pkg_of(t))
    fq_impl = pkg_of(t) + '.' + simple
    if fq_impl in mapper_tags:
        d, lay = mapper_tags[fq_impl]
    elif base in binding_layout:
        d, lay = 'layout', binding_layout[base]
    elif snake(re.sub(r'BindingImpl\d*$', '', simple)) in need.get('layout', set()):
        d, lay = 'layout', snake(re.sub(r'BindingImpl\d*$', '', simple))
    else:
        problems.append('no layout found for %s' % simple)
        continue
    key = (d, lay)
    # prefer the Impl the mapper names, else the plain Impl over Impl2
    if key in impl_for_layout and (fq_impl not in mapper_tags and impl_for_layout[key][3] in mapper_tags):
        continue
    if key in impl_for_layout and fq_impl not in mapper_tags and re.search(r'\d$', simple):
        continue
    impl_for_layout[key] = (p, simple, base, fq_impl)

used_impls = set(v[0] for v in impl_for_layout.values())
for p in impl_files:
    if p not in used_impls:
        problems.append('Impl not used: %s' % p)
bound_layouts = set()
for (d, lay), (p, simple, base, _) in sorted(impl_for_layout.items()):
    t = src[p]
    pk = pkg_of(t)
    m = re.search(r'mapBindings\([^;]*?,\s*(\d+)\s*,\s*sIncludes', t)
    count = int(m.group(1)) if m else 0
    ids = {}
    # the id table: sViewsWithIds or the name mapBindings gets, and the locals assigned to it
    id_tables = {'sViewsWithIds'}
    mb = re.search(r'mapBindings\([^;]*?,\s*\d+\s*,\s*(\w+)\s*,\s*(\w+)\s*\)', t)
    if mb:
        id_tables.add(mb.group(2))
    for name in list(id_tables):
        id_tables |= set(re.findall(r'\b%s\s*=\s*(\w+)\s*;' % name, t)) - {'null'}
    for mm in re.finditer(r'\b(?:%s)\.put\(\s*(?:[\w.]*\.)?R\.id\.(\w+)\s*,\s*(\d+)\s*\)' % '|'.join(sorted(id_tables)), t):
        ids[int(mm.group(2))] = mm.group(1)
    includes = {}
    inc_idx = set()
    for mm in re.finditer(r'setIncludes\(\s*(\d+)\s*,\s*(new\s+String\[\]\s*\{[^}]*\}|\w+)\s*,\s*(new\s+int\[\]\s*\{[^}]*\}|\w+)', t):
        par = int(mm.group(1))

        def arr(a):
            if '{' in a:
                return a[a.index('{') + 1:]
            am = re.search(r'\b%s\s*=\s*(?:new\s+\w+\s*\[\]\s*)?\{([^}]*)\}' % re.escape(a), t)
            if am:
                return am.group(1)
            # int[] a = new int[n]; a[0] = 4; a[1] = 5; ...
            els = re.findall(r'\b%s\[(\d+)\]\s*=\s*([^;]+);' % re.escape(a), t)
            return ', '.join(v for _, v in sorted(els, key=lambda e: int(e[0])))
        names = re.findall(r'"(\w+)"', arr(mm.group(2)))
        idxs = [int(x) for x in re.findall(r'\d+', arr(mm.group(3)))]
        for n_, i_ in zip(names, idxs):
            includes.setdefault(par, []).append((i_, n_, None))
            inc_idx.add(i_)
    am_ = re.search(r'Object\[\]\s+(\w+)\s*\)', t)
    arr_ = am_.group(1) if am_ else 'bindings'
    casts = {}
    for mm in re.finditer(r'\(\s*([\w.]+)\s*\)\s*\(?\s*%s\[(\d+)\]' % arr_, t):
        casts[int(mm.group(2))] = resolve(mm.group(1), t, pk)
    # binding fields of the base class given bound views: super(component, root, n, (T) bindings[k], ...)
    field_ids = {}
    sm = re.search(r'\bsuper\(\s*\w+\s*,\s*\w+\s*,\s*\d+\s*,([^;]*)\);', t)
    bfile = classes.get(base, {}).get('file')
    bm = re.search(r'\b%s\s*\(\s*Object\s+\w+\s*,\s*View\s+\w+\s*,\s*int\s+\w+\s*,([^)]*)\)' % base.split('.')[-1],
                   src.get(bfile, '')) if sm and bfile else None
    if bm:
        args = [re.search(r'%s\[(\d+)\]' % arr_, a_) for a_ in sm.group(1).split(',')]
        names = [x.split()[-1] for x in bm.group(1).split(',') if x.strip()]
        if len(args) == len(names):
            for a_, n_ in zip(args, names):
                if a_:
                    field_ids[int(a_.group(1))] = snake(n_)
    stubs = set(int(x) for x in re.findall(r'ViewStubProxy\(\s*\(\s*(?:android\.view\.)?ViewStub\s*\)\s*%s\[(\d+)\]' % arr_, t))
    merge = bool(re.search(r'View\[\]\s+root', t))
    views = {}
    for i in sorted(set(casts) | set(ids) | set(includes)):
        if i in inc_idx:
            continue
        fq = casts.get(i)
        if fq is None:
            fq = 'android.widget.FrameLayout' if (i in includes) else 'android.view.View'
        if i in stubs:
            fq = 'android.view.ViewStub'
        if fq.endswith('Binding'):
            continue
        fqc = concrete(fq)
        if fqc != fq:
            problems.append('%s: bindings[%d] %s -> %s' % (lay, i, fq, fqc))
        v = dict(fq=fqc)
        if i in ids:
            v['id'] = ids[i]
        elif i in field_ids and field_ids[i] in need.get('id', set()):
            v['id'] = field_ids[i]  # a bound view the code also finds by the id of its binding field
        if i != 0 and (i not in ids or i in includes):
            v['tag'] = 'binding_%d' % i
        views[i] = v
    root_fq = views.get(0, {}).get('fq') or 'android.widget.FrameLayout'
    if 0 not in views:
        views[0] = dict(fq=root_fq)
    if kind(views[0]['fq']) in ('view', 'unknown') and len(views) > 1 and not merge:
        problems.append('%s: root %s is no ViewGroup' % (lay, views[0]['fq']))
    specs[(d, lay)] = (lay, d, root_fq, views, includes, merge, None)
    layout_src[(d, lay)] = p
    bound_layouts.add(lay)

# bindings without any Impl: their view fields with ids
for bfq, lay in sorted(binding_layout.items()):
    if lay in bound_layouts:
        continue
    p = None
    for q in src:
        if q.endswith('/' + bfq.split('.')[-1] + '.java') and pkg_of(src[q]) == '.'.join(bfq.split('.')[:-1]):
            p = q
    if not p:
        continue
    t = src[p]
    pk = pkg_of(t)
    views = {0: dict(fq='android.widget.FrameLayout')}
    includes = {}
    i = 1
    for mm in re.finditer(r'public\s+final\s+([\w.]+)\s+(\w+)\s*;', t):
        typ, field = resolve(mm.group(1), t, pk), mm.group(2)
        idn = snake(field)
        if idn not in need.get('id', set()) and field in need.get('id', set()):
            idn = field
        if typ.endswith('ViewStubProxy'):
            views[i] = dict(fq='android.view.ViewStub', id=idn)
        elif typ.endswith('Binding'):
            inc = binding_layout.get(typ)
            if inc:
                includes.setdefault(0, []).append((i, inc, typ))
        else:
            views[i] = dict(fq=concrete(typ), id=idn)
        i += 1
    specs[('layout', lay)] = (lay, 'layout', 'android.widget.FrameLayout', views, includes, False, None)
    layout_src[('layout', lay)] = p
    bound_layouts.add(lay)

# ---------------------------------------------------------------- plain layouts
def finds_in(t, pk):
    """(receiver, id, view class) for each findViewById-like call in a file"""
    out = []
    for m in FIND.finditer(t):
        recv = m.group(2) or m.group(1) or ''
        idn = m.group(3)
        # the type: a cast before, or a declaration
        pre = t[max(0, m.start() - 120):m.start()]
        typ = None
        cm = re.search(r'\(\s*([\w.]+)\s*\)\s*(?:[\w.]+\s*\.\s*)?$', pre)
        # a method called with the found view: its parameter type, e.g. init(findViewById(R.id.x))
        pm = re.search(r'\b(\w+)\s*\(\s*(?:[\w.]+\s*\.\s*)?$', pre)
        pd = re.search(r'\b%s\s*\(\s*(?:@\w+\s+)*(?:final\s+)?((?:[a-z]\w*\.)*[A-Z][\w.]*)\s+\w+\s*\)' % pm.group(1), t) \
            if pm and pm.group(1) not in ('findViewById', 'findView', 'requireViewById', 'getView') else None
        if cm and cm.group(1).split('.')[-1][:1].isupper():
            typ = cm.group(1)
        elif pd:
            typ = pd.group(1)
        else:
            dm = re.search(r'((?:\b[a-z]\w*\.)*[A-Z][\w.]*)(?:<[^<>]*>)?\s+\w+\s*=\s*(?:[\w.]+\s*\.\s*)?$', pre)
            if dm:
                typ = dm.group(1)
            else:
                am = re.search(r'(?:this\.|\b(\w+)\.)?(\w+)\s*=\s*(?:[\w.]+\s*\.\s*)?$', pre)
                if am:
                    field_re = r'(?:private|protected|public)?\s*(?:final\s+)?([A-Z][\w.]*)(?:<[^<>]*>)?\s+%s\s*[;=]' % am.group(2)
                    fm = re.search(field_re, t)
                    if fm:
                        typ = fm.group(1)
                    elif am.group(1):
                        # holder.field = findViewById(...): the field as the holder's class declares it
                        om = re.search(r'([A-Z][\w.]*)\s+%s\s*[;=]' % am.group(1), t)
                        ofq = resolve(om.group(1), t, pk) if om else None
                        ot = src.get(classes[ofq]['file'], '') if ofq in classes else ''
                        fm = re.search(field_re, ot)
                        if fm:
                            typ = resolve(fm.group(1), ot, pkg_of(ot))
        fq = resolve(typ, t, pk) if typ else 'android.view.View'
        if typ and kind(fq) == 'unknown':
            fq = 'android.view.View'
        out.append((recv, idn, fq))
    return out


plain = {}  # layout -> dict(root=fq, views={id: fq})
FIND = re.compile(r'(?:(\w+)\s*\.\s*)?(?:<[\w.]+>)?(?:findViewById|findView|requireViewById|getView)\s*\(\s*(?:(\w+)\s*,\s*)?(?:[\w.]*\.)?R\.id\.(\w+)\s*\)')
for p, t in src.items():
    lays = re.findall(r'R\.layout\.(\w+)', t)
    lays = [l for l in dict.fromkeys(lays) if l not in bound_layouts]
    if not lays:
        continue
    pk = pkg_of(t)
    var_layout = {}
    root_cast = {}
    for m in re.finditer(r'(?:(\w+)\s*=\s*)?(?:\(\s*([\w.]+)\s*\)\s*)?[^;=]*?\binflate\(\s*(?:[\w.]+\s*,\s*)?(?:[\w.]*\.)?R\.layout\.(\w+)', t):
        if m.group(1):
            var_layout[m.group(1)] = m.group(3)
        if m.group(2):
            root_cast[m.group(3)] = resolve(m.group(2), t, pk)
    for m in re.finditer(r'setContentView\(\s*(?:[\w.]*\.)?R\.layout\.(\w+)', t):
        var_layout[''] = m.group(1)
    for l in lays:
        plain.setdefault(l, dict(root=None, views={}))
        if l in root_cast and plain[l]['root'] is None:
            plain[l]['root'] = root_cast[l]
    for recv, idn, fq in finds_in(t, pk):
        targets = [var_layout[recv]] if recv in var_layout and var_layout[recv] in plain else \
            ([var_layout['']] if recv in ('', 'this', 'getWindow', 'activity') and '' in var_layout and var_layout[''] in plain else lays)
        for l in targets:
            vs = plain[l]['views']
            if idn not in vs or vs[idn] == 'android.view.View':
                vs[idn] = fq

# RemoteViews layouts: the ids the code sets, as the view kinds RemoteViews supports
RV_KIND = {'setImageViewResource': 'android.widget.ImageView', 'setImageViewBitmap': 'android.widget.ImageView',
           'setImageViewUri': 'android.widget.ImageView', 'setImageViewIcon': 'android.widget.ImageView',
           'setTextViewText': 'android.widget.TextView', 'setTextColor': 'android.widget.TextView',
           'setTextViewTextSize': 'android.widget.TextView', 'setChronometer': 'android.widget.Chronometer',
           'setProgressBar': 'android.widget.ProgressBar'}
remote_layouts = set()
for p, t in src.items():
    if 'RemoteViews' not in t:
        continue
    lays = re.findall(r'new\s+RemoteViews\([^;]*?R\.layout\.(\w+)', t)
    if not lays:
        continue
    for l in lays:
        remote_layouts.add(l)
        plain.setdefault(l, dict(root=None, views={}))
    for m in re.finditer(r'\.(set\w+)\(\s*(?:[\w.]*\.)?R\.id\.(\w+)', t):
        fq = RV_KIND.get(m.group(1))
        for l in lays:
            vs = plain[l]['views']
            if m.group(2) not in vs or (fq and vs[m.group(2)] in ('android.view.View', 'android.widget.FrameLayout')):
                vs[m.group(2)] = fq or 'android.widget.FrameLayout'
# ArrayAdapter item layouts: a TextView root
text_root = set()
for p, t in src.items():
    for m in re.finditer(r'ArrayAdapter\s*(?:<[^>]*>)?\s*\([^;]*?R\.layout\.(\w+)', t):
        text_root.add(m.group(1))
    for m in re.finditer(r'setDropDownViewResource\(\s*(?:[\w.]*\.)?R\.layout\.(\w+)', t):
        text_root.add(m.group(1))
# list/card item layouts whose root is a custom view of the same name (feedskit_..._navigation -> NewsNavigationView)
view_keys = {}
for fq, d in classes.items():
    if d['abstract'] or d['interface'] or not fq.startswith('com.huawei.'):
        continue
    n = fq.split('.')[-1]
    if not n.endswith('View') or '.' in fq[len(fq) - len(n):]:
        continue
    for key in {n[:-4].lower(), re.sub(r'^News', '', n[:-4]).lower()}:
        if len(key) >= 8:
            view_keys.setdefault(key, set()).add(fq)


def root_view_for(lay):
    compact = lay.replace('_', '')
    best = None
    for key, fqs in view_keys.items():
        if compact.endswith(key) and len(fqs) == 1 and (best is None or len(key) > len(best[0])):
            best = (key, next(iter(fqs)))
    if best and kind(best[1]) in ('group', 'view'):
        return best[1]
    return None


for lay in sorted(need.get('layout', ())):
    if lay in bound_layouts or ('layout', lay) in specs:
        continue
    d = plain.get(lay, dict(root=None, views={}))
    root = concrete(d['root']) if d['root'] else None
    if root is None and lay in text_root:
        root = 'android.widget.TextView'
    if root is None and lay not in remote_layouts:
        root = root_view_for(lay)
        if root:
            problems.append('%s: root guessed as %s' % (lay, root))
            # the ids the root view class (and its project superclasses) look up among its children
            for c in chain(root):
                if c in classes:
                    ct = src.get(classes[c]['file']) or ''
                    for recv, idn, fq in finds_in(ct, pkg_of(ct)):
                        if recv in ('', 'this') and (idn not in d['views'] or d['views'][idn] == 'android.view.View'):
                            d['views'][idn] = fq
            # a view that inflates the layout into itself (inflate(context, R.layout.x, this)) is no
            # root of it: that root would inflate the layout again, without end
            def self_inflates(t):
                return re.search(r'R\.layout\.%s\b' % lay, t) and re.search(r'inflate\([^;]*?,\s*this\s*\)', t)
            if any(c in classes and self_inflates(src.get(classes[c]['file']) or '') for c in chain(root)):
                problems.append('%s: %s inflates it into itself, FrameLayout root' % (lay, root))
                root = None
    root = root or ('android.widget.LinearLayout' if lay in remote_layouts else 'android.widget.FrameLayout')
    views = {0: dict(fq=root)}
    i = 1
    root_id = None
    for idn, fq in sorted(d['views'].items()):
        views[i] = dict(fq=concrete(fq), id=idn)
        i += 1
    if kind(root) not in ('group', 'scroll') and len(views) > 1:
        # a non-group root found by cast: keep its id on the root only
        root_id = None
    specs[('layout', lay)] = (lay, None, root, views, {}, False, root_id)

# ---------------------------------------------------------------- ids the code finds that no layout holds yet
def spec_ids(sp):
    out = set()
    for v in sp[3].values():
        if v.get('id'):
            out.add(v['id'])
        out |= set(x[0] for x in v.get('extra', []))
    return out


have_ids = set()
for sp in specs.values():
    have_ids |= spec_ids(sp)
have_ids |= set(need.get('menu_ids', ()))
file_finds = {}
for p, t in src.items():
    if 'R.id.' in t:
        file_finds[p] = [(r, i, f) for r, i, f in finds_in(t, pkg_of(t))]
missing = set()
for p, fs in file_finds.items():
    for r, i, f in fs:
        if i not in have_ids:
            missing.add(i)
# 1) a custom view that finds its own children: put them under each element of that class
self_ids = {}
for fq, d in classes.items():
    t = src.get(d['file'])
    if not t or fq.split('.')[-1] != os.path.basename(d['file'])[:-5]:
        continue
    # receivers that are fields found by id in this class: their finds go under that view
    recv_id = dict((m.group(1), m.group(2)) for m in re.finditer(
        r'(?:this\.)?(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*\.\s*)?findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)', t))
    ids = []
    for r, i, f in file_finds.get(d['file'], []):
        if r in ('', 'this'):
            ids.append((i, f, None))
        elif r in recv_id:
            ids.append((i, f, recv_id[r]))
    if ids:
        self_ids[fq] = ids
placed = set()


def self_layout(fq):
    """the layout a view class (or its superclass) inflates into itself from its constructor"""
    for c in chain(fq):
        t = src.get(classes[c]['file'], '') if c in classes else ''
        if not re.search(r'inflate\([^;]*?,\s*this\s*\)', t):
            continue
        m = re.search(r'\b(?:this|super)\s*\([^;]*?R\.layout\.(\w+)', t) or \
            re.search(r'inflate\([^;]*?R\.layout\.(\w+)\s*,\s*this\s*\)', t)
        if m and ('layout', m.group(1)) in specs:
            return m.group(1)
    return None


# a view that finds its children while its constructor runs finds them in the layout it inflated into
# itself: they go into that layout, not under the view's element
for c, ids in sorted(self_ids.items()):
    lay = self_layout(c)
    if lay and kind(c) in ('group', 'scroll'):
        sp = specs[('layout', lay)]
        have = spec_ids(sp)
        for i, f, par in ids:
            if i not in have:
                sp[3][0].setdefault('extra', []).append((i, concrete(f), par))
                have.add(i)
                placed.add(i)
        self_ids[c] = []
for key, sp in sorted(specs.items()):
    for vi, v in sp[3].items():
        for c in chain(v['fq']):
            if c in self_ids and kind(v['fq']) in ('group', 'scroll'):
                have = spec_ids(sp)
                for i, f, par in self_ids[c]:
                    if i not in have:
                        v.setdefault('extra', []).append((i, concrete(f), par))
                        have.add(i)
                        placed.add(i)
                    elif vi != 0 and i not in set(x[0] for x in v.get('extra', [])):
                        # the view finds its own child, which an earlier rule put elsewhere: move it in
                        for wi, ow in sp[3].items():
                            if wi not in (0, vi) and ow.get('id') == i and 'inside' not in v \
                                    and not sp[4].get(wi):
                                ow['inside'] = vi  # a bound view: drawn inside v
                                continue
                            ext = [x for x in ow.get('extra', []) if x[0] == i]
                            if ow is not v and ext:
                                ow['extra'] = [x for x in ow['extra'] if x[0] != i]
                                v.setdefault('extra', []).append((i, ext[0][1], par))


def add_to_root(lay, ids):
    """puts the (id, class) pairs that the layout's root group lacks into it"""
    sp = specs.get(('layout', lay))
    if not sp or kind(sp[3][0]['fq']) not in ('group', 'scroll') or sp[5]:
        return
    have = spec_ids(sp)
    for i, f in ids:
        if i not in have:
            sp[3][0].setdefault('extra', []).append((i, concrete(f), None))
            have.add(i)
            placed.add(i)


# 2) a class that uses a binding layout and finds views in it: put them at that layout's root
for p, fs in file_finds.items():
    t = src[p]
    ids = [(i, f) for r, i, f in fs if i in missing and i not in placed]
    if not ids:
        continue
    lays = set(re.findall(r'R\.layout\.(\w+)', t))
    for m in re.finditer(r'\b(\w+Binding)\b', t):
        fqb = resolve(m.group(1), t, pkg_of(t))
        if fqb in binding_layout:
            lays.add(binding_layout[fqb])
    for lay in sorted(lays):
        add_to_root(lay, ids)
# 3) a holder/helper class that gets the inflated view from a class that inflates layouts:
#    put the ids it finds in the layouts that this other class inflates
for p, fs in file_finds.items():
    ids = [(i, f) for r, i, f in fs if i in missing and i not in placed]
    if not ids:
        continue
    name = os.path.basename(p)[:-5]
    for q, t in src.items():
        if q == p or not re.search(r'\bnew\s+%s\s*\(' % re.escape(name), t):
            continue
        for lay in sorted(set(re.findall(r'R\.layout\.(\w+)', t))):
            add_to_root(lay, ids)
# 4) a view found in a bound view that a binding field names (c = binding.adHeadContainer;
#    c.findViewById(R.id.ad_head)): it goes inside the view with that field's id
for p, fs in file_finds.items():
    t = src[p]
    for r, i, f in fs:
        fm = re.search(r'\b%s\s*=\s*\w+\s*\.\s*(\w+)\s*;' % re.escape(r), t) if r not in ('', 'this') else None
        if not fm:
            continue
        cid = snake(fm.group(1))
        for key, sp in sorted(specs.items()):
            box = [v for v in sp[3].values() if v.get('id') == cid and kind(v['fq']) in ('group', 'scroll')]
            if not box or i in set(x[0] for x in box[0].get('extra', [])):
                continue
            for v in sp[3].values():
                if v is not box[0] and i in set(x[0] for x in v.get('extra', [])):
                    v['extra'] = [x for x in v['extra'] if x[0] != i]
            if not any(v.get('id') == i for v in sp[3].values()):
                box[0].setdefault('extra', []).append((i, concrete(f), None))
                placed.add(i)
for i in sorted(missing - placed):
    problems.append('id found by code but in no layout: %s' % i)
for key, sp in specs.items():
    layouts[key] = build(*sp)

# ---------------------------------------------------------------- write
json.dump(lib, open(_lib_cache_path, 'w'))
written = []
for (d, lay), text in sorted(layouts.items()):
    path = '%s/%s/%s.xml' % (RES, d, lay)
    if os.path.exists(path) and path not in owned:
        continue
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as fh:
        fh.write(text)
    written.append(path)
# drop layouts we wrote earlier that are no longer needed
def is_layout(p):
    return os.path.basename(os.path.dirname(p)).startswith('layout')


for p in owned:
    if is_layout(p) and p not in written and os.path.exists(p):
        os.remove(p)
keep = [p for p in owned if not is_layout(p)]
with open(owned_path, 'w') as fh:
    fh.write('\n'.join(sorted(set(keep) | set(written))) + '\n')
with open(os.path.join(WORK, 'layout_problems.txt'), 'w') as fh:
    fh.write('\n'.join(problems) + '\n')
print('layouts', len(written), 'problems', len(problems))
