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
owned = read_owned()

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


def stub_layout_for(idn, owner):
    """the layout a ViewStub inflates, from its id: feedskit_error_page_view_stub -> feedskit_error_page
    (a stub may inflate a layout of its own name, never the layout that holds it)"""
    base = re.sub(r'(_view)?_?stub$', '', idn)
    all_l = set(need.get('layout', ())) | set(binding_layout.values())
    for cand in (base, 'feedskit_' + base, base + '_layout', base + '_view'):
        if cand in all_l and cand != owner:
            return cand
    ends = [l for l in all_l if l.endswith('_' + base)]
    return ends[0] if len(ends) == 1 else None


# ---- ViewStub layouts traced through the code that inflates the stub
def _close(t, i):
    """index of the bracket that closes the one at t[i]"""
    pairs = {'(': ')', '{': '}', '[': ']'}
    o, c = t[i], pairs[t[i]]
    d = 0
    for j in range(i, len(t)):
        if t[j] == o:
            d += 1
        elif t[j] == c:
            d -= 1
            if d == 0:
                return j
    return len(t)


def _split_args(s):
    out, d, cur = [], 0, ''
    for ch in s:
        if ch in '([{<' and not (ch == '<' and not re.search(r'[A-Z]\w*$', cur)):
            d += 1
        elif ch in ')]}>' and d > 0 and not (ch == '>' and cur.endswith('-')):
            d -= 1
        if ch == ',' and d == 0:
            out.append(cur)
            cur = ''
        else:
            cur += ch
    if cur.strip():
        out.append(cur)
    return out


def _decls(t, name):
    """(params, body start, body end) of each method/constructor called name declared in t"""
    out = []
    for m in re.finditer(r'\b%s\s*\(' % re.escape(name), t):
        pre = t[max(0, m.start() - 40):m.start()]
        if re.search(r'(?:\bnew|\.|=|\breturn|\(|,|!|&&|\|\|)\s*$', pre):
            continue
        c = _close(t, m.end() - 1)
        bm = re.match(r'\s*(?:throws\s+[\w.,\s]+)?\{', t[c + 1:])
        if not bm:
            continue
        b = c + 1 + bm.end() - 1
        params = [re.sub(r'@\w+\s*', '', p).split()[-1] for p in _split_args(t[m.end():c]) if p.strip()]
        out.append((params, b, _close(t, b)))
    return out


def _file_of(fq):
    c = classes.get(fq)
    return c['file'] if c else None


def _text(p):
    return src.get(p) or stub_src.get(p) or ''


def _var_type(t, name, pos):
    """the declared type of a local, parameter or field before pos (or anywhere for a field)"""
    rx = r'((?:[a-z]\w*\.)*[A-Z][\w.]*)(?:<[^<>;=()]*>)?\s+%s\s*[;=,)]' % re.escape(name)
    ms = [m for m in re.finditer(rx, t) if m.start() < pos]
    m = ms[-1] if ms else re.search(rx, t)
    return m.group(1) if m else None


def _bindings_in(t, body, owner, p):
    """binding classes bound from the inflated view in a listener body"""
    found = []
    for m in re.finditer(r'\(\s*([\w.]+Binding)\s*\)\s*(?:DataBindingUtil\s*\.\s*(?:<[\w.]+>\s*)?bind|[\w.]+\s*\.\s*getBinding)\s*\(', body):
        found.append(m.group(1))
    for m in re.finditer(r'DataBindingUtil\s*\.\s*<([\w.]+Binding)>\s*bind\s*\(', body):
        found.append(m.group(1))
    for m in re.finditer(r'\b([A-Z]\w*Binding)\s*\.\s*bind\s*\(', body):
        found.append(m.group(1))
    for m in re.finditer(r'(?:this\.)?(\w+)\s*=\s*DataBindingUtil\s*\.\s*bind\s*\(', body):
        typ = _var_type(body, m.group(1), m.start()) or _var_type(t, m.group(1), len(t))
        for c in chain(owner) if owner and not typ else []:
            typ = typ or _var_type(_text(_file_of(c)), m.group(1), len(_text(_file_of(c))))
        if typ in ('ViewDataBinding', 'androidx.databinding.ViewDataBinding'):
            # bound as the base class, then cast: x = (FooBinding) rootBinding
            found += re.findall(r'\(\s*([\w.]+Binding)\s*\)\s*%s\b' % m.group(1), body)
            continue
        if typ and re.fullmatch(r'[A-Z]', typ) and owner:
            # a type variable: the argument the owner's class gives its generic base
            ot = _text(_file_of(owner))
            gm = re.search(r'\bextends\s+\w+\s*<\s*([\w.]+)\s*>', ot)
            if gm:
                found.append(resolve(gm.group(1), ot, pkg_of(ot)))
            continue
        if typ:
            found.append(typ)
    out = []
    for b in found:
        fq = b if b in binding_layout else resolve(b, t, pkg_of(t))
        if fq in binding_layout:
            out.append(fq)
    return out


def _listener_bindings(p, arg, owner, pos):
    t = _text(p)
    arg = arg.strip()
    bodies = []
    mr = re.match(r'(?:this|\w+)\s*::\s*(\w+)$', arg)
    if mr:
        bodies += [t[b:e] for _, b, e in _decls(t, mr.group(1))]
    elif '->' in arg or 'new ' in arg:
        bodies.append(arg)
        for cm in re.finditer(r'(?:(?<![\w.])|(?<=this\.))(\w+)\s*\(', arg):
            if cm.group(1) not in ('if', 'for', 'while', 'switch', 'return', 'new'):
                bodies += [t[b:e] for _, b, e in _decls(t, cm.group(1))]
    out = []
    for body in bodies:
        out += _bindings_in(t, body, owner, p)
    return out


def _callee(p, t, s):
    """for an argument at s: [(file, parameter name, body start, body end, owner)] of the called method"""
    d, i = 0, s - 1
    while i >= 0:
        ch = t[i]
        if ch in ')]}':
            d += 1
        elif ch in '([{':
            if d == 0:
                break
            d -= 1
        elif ch == ';' and d == 0:
            return []
        i -= 1
    if i < 0 or t[i] != '(':
        return []
    args = _split_args(t[i + 1:_close(t, i)])
    upto = len(_split_args(t[i + 1:s] + 'x')) - 1
    pre = t[max(0, i - 200):i]
    out = []
    nm = re.search(r'\bnew\s+([\w.]+)\s*(?:<[^<>]*>)?\s*$', pre)
    cm = re.search(r'(?:(\w+(?:\(\))?)\s*\.\s*)?(\w+)\s*$', pre)
    here = pkg_of(t) + '.' + os.path.basename(p)[:-5]
    if nm:
        fq = resolve(nm.group(1), t, pkg_of(t))
        targets = [(fq, nm.group(1).split('.')[-1], fq)]
    elif cm:
        recv, meth = cm.group(1), cm.group(2)
        if recv is None or recv == 'this':
            owner = here
        elif recv[0].isupper():
            owner = resolve(recv, t, pkg_of(t))
        elif recv.endswith('()'):
            fm = re.search(r'\b([A-Z]\w*)\s*\.\s*%s\s*$' % re.escape(recv[:-2]), pre[:cm.start(1)] + recv[:-2])
            owner = resolve(fm.group(1), t, pkg_of(t)) if fm else None
        else:
            typ = _var_type(t, recv.rstrip('()'), i)
            owner = resolve(typ, t, pkg_of(t)) if typ else None
        targets = [(c, meth, owner) for c in chain(owner)] if owner else []
    else:
        return []
    for fq, meth, owner in targets:
        f = _file_of(fq)
        if not f:
            continue
        for params, b, e in _decls(_text(f), meth):
            if len(params) == len(args) and upto < len(params):
                out.append((f, params[upto], b, e, owner))
        if out:
            break
    return out


def _block_end(t, pos):
    d = 0
    for j in range(pos, len(t)):
        if t[j] == '{':
            d += 1
        elif t[j] == '}':
            d -= 1
            if d < 0:
                return j
    return len(t)


def _site(p, s, e, owner, seen, depth):
    """bindings of the stub held by the expression t[s:e]"""
    t = _text(p)
    if depth > 24 or (p, s) in seen:
        return []
    seen.add((p, s))
    after = t[e:e + 300]
    before = t[max(0, s - 200):s]
    m = re.match(r'\s*\.\s*setOnInflateListener\s*\(', after)
    if m:
        a = e + m.end() - 1
        return _listener_bindings(p, t[a + 1:_close(t, a)], owner, s)
    m = re.match(r'\s*\.\s*inflate\s*\(\s*\)', after)
    if m:
        st = max(t.rfind(';', 0, s), t.rfind('{', 0, s), t.rfind('}', 0, s)) + 1
        stmt = t[st:t.find(';', e) + 1]
        if 'bind' in stmt:
            return _bindings_in(t, stmt, owner, p)
        vm = re.search(r'(\w+)\s*=\s*$', t[st:s])
        if not vm:
            return []
        rest = t[e:_block_end(t, e)]
        return _bindings_in(t, ''.join(x + ';' for x in rest.split(';') if re.search(r'bind\s*\(\s*%s\s*\)' % vm.group(1), x)), owner, p)
    m = re.search(r'(?:\b((?:[a-z]\w*\.)*[A-Z][\w.]*)\s+)?(?:this\.)?(\w+)\s*=\s*(?:\(\s*(?:android\.view\.)?ViewStub\s*\)\s*)?$', before)
    if m:
        return _track(p, m.group(2), s, owner, seen, depth, local=bool(m.group(1)))
    out = []
    for f, param, b, be, own in _callee(p, t, s):
        out += _track_range(f, param, b, be, own, seen, depth + 1)
    return out


def _track_range(p, name, b, e, owner, seen, depth):
    t = _text(p)
    out = []
    for m in re.finditer(r'\b%s\b' % re.escape(name), t[b:e]):
        s = b + m.start()
        if t[s - 1] == '.' and t[max(0, s - 5):s] != 'this.':
            continue
        if t[s - 5:s] == 'this.':
            s0 = s - 5
        else:
            s0 = s
        if re.match(r'\s*=[^=]', t[s + len(name):]):
            continue  # assigned here, not read
        out += _site(p, s0, s + len(name), owner, seen, depth + 1)
    return out


def _track(p, name, s, owner, seen, depth, local):
    t = _text(p)
    if local:
        return _track_range(p, name, s, _block_end(t, s), owner, seen, depth)
    # a field: its reads anywhere in the class and in the classes of the object that holds it
    out = []
    for f in dict.fromkeys([p] + [_file_of(c) for c in (chain(owner) if owner else []) if _file_of(c)]):
        out += _track_range(f, name, 0, len(_text(f)), owner, seen, depth)
    return out


_stub_trace = {}


def traced_stub_layouts(idn):
    """layouts of the bindings that the code binds from the view a stub inflates"""
    if idn in _stub_trace:
        return _stub_trace[idn]
    field = re.sub(r'_(\w)', lambda m: m.group(1).upper(), idn)
    found = []
    for p, t in src.items():
        if field not in t and idn not in t:
            continue
        here = pkg_of(t) + '.' + os.path.basename(p)[:-5]
        for m in re.finditer(r'(?<![\w.])(?:\w+\s*\.\s*)+%s\s*\.\s*getViewStub\s*\(\s*\)' % re.escape(field), t):
            found += _site(p, m.start(), m.end(), here, set(), 0)
        for m in re.finditer(r'\(\s*([\w.]+Binding)\s*\)\s*[\w.]*\.\s*%s\s*\.\s*getBinding\s*\(' % re.escape(field), t):
            fq = resolve(m.group(1), t, pkg_of(t))
            if fq in binding_layout:
                found.append(fq)
        for m in re.finditer(r'\.\s*%s\s*\.\s*setOnInflateListener\s*\(' % re.escape(field), t):
            a = m.end() - 1
            found += _listener_bindings(p, t[a + 1:_close(t, a)], here, m.start())
        for m in re.finditer(r'(?:\(\s*(?:android\.view\.)?ViewStub\s*\)\s*)?(?:\w+\s*\.\s*)?(?:findViewById|requireViewById)\s*\(\s*(?:[\w.]*\.)?R\.id\.%s\s*\)' % re.escape(idn), t):
            found += _site(p, m.start(), m.end(), here, set(), 0)
    lays = sorted(set(binding_layout[b] for b in found))
    _stub_trace[idn] = lays
    return lays


def stub_layout(idn, owner):
    """the layout of the binding that the code binds from the view the stub inflates, else one named
    like the stub"""
    lays = [l for l in traced_stub_layouts(idn) if l != owner]
    if len(lays) > 1:
        problems.append('%s: stub %s binds several layouts %s, took %s' % (owner, idn, lays, lays[0]))
    sl = lays[0] if lays else stub_layout_for(idn, owner)
    if not sl:
        problems.append('%s: stub %s has no layout (no binding or layout found for it)' % (owner, idn))
    return sl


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
        attrs = [W, H, ('android:id', '@+id/' + xid)]
        sl = stub_layout(xid, _building) if xfq.endswith('ViewStub') else None
        if sl:
            attrs.append(('android:layout', '@layout/' + sl))
        out.append(view_xml(xfq, attrs, sub or None, ind))
    return out


def build(name, root_tag_dir, root_fq, views, includes, merge, root_id=None):
    """views: idx -> dict(fq, id, tag, stub); includes: parent idx -> [(idx, layout, fq)]"""
    global _building
    _building = name
    W, H = ('android:layout_width', 'match_parent'), ('android:layout_height', 'wrap_content')

    def element(idx, v, ind):
        # a binding adapter casts the view's parent: give the view such a parent
        pc = v.get('parent_cls')
        par_fq = views[v['inside']]['fq'] if 'inside' in v else views.get(0, dict(fq=root_fq))['fq']
        if pc and not is_a(par_fq, pc):
            inner = element(idx, dict(v, parent_cls=None), ind + '    ')
            wattrs = [W, H] + ([('android:orientation', 'vertical')] if tag_of(concrete(pc)) == 'LinearLayout' else [])
            return view_xml(concrete(pc), wattrs, [inner], ind)
        attrs = [W, H]
        if v.get('id'):
            attrs.append(('android:id', '@+id/' + v['id']))
        if v.get('tag'):
            attrs.append(('android:tag', v['tag']))
        sl = v.get('stub_layout') or (stub_layout(v['id'], name) if v.get('id') and v['fq'].endswith('ViewStub') else None)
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


_parent_casts = None


def adapter_parent_casts():
    """binding adapter -> the class it casts its view's parent to: (LinearLayout) view.getParent()"""
    global _parent_casts
    if _parent_casts is None:
        _parent_casts = {}
        for p, t in src.items():
            if '@BindingAdapter' not in t or 'getParent()' not in t:
                continue
            for m in re.finditer(r'@BindingAdapter[^\n]*\n\s*public\s+static\s+\w+\s+(\w+)\s*\(', t):
                for params, b, e in _decls(t, m.group(1)):
                    cm = re.search(r'\(\s*([\w.]+)\s*\)\s*%s\s*\.\s*getParent\(\)' % re.escape(params[0]), t[b:e]) if params else None
                    if cm:
                        _parent_casts[m.group(1)] = resolve(cm.group(1), t, pkg_of(t))
    return _parent_casts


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
    # bound views handed to a binding adapter that casts their parent (setLayoutForLandscapeOrPad)
    fidx = dict((f_, int(i_)) for f_, i_ in re.findall(r'this\.(\w+)\s*=\s*\([\w.]+\)\s*%s\[(\d+)\]' % arr_, t))
    fidx.update((re.sub(r'_(\w)', lambda m_: m_.group(1).upper(), n_), i_) for i_, n_ in field_ids.items())
    for am in re.finditer(r'\b\w+\s*\.\s*(\w+)\(\s*(?:this\.)?(\w+)\s*,', t):
        pc = adapter_parent_casts().get(am.group(1))
        if pc and fidx.get(am.group(2)) in views:
            views[fidx[am.group(2)]]['parent_cls'] = pc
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
                # also an array element: views[0] = findViewById(..) takes the element type of View[] views
                am = re.search(r'(?:this\.|\b(\w+)\.)?(\w+)(\s*\[[^\]]*\])?\s*=\s*(?:[\w.]+\s*\.\s*)?$', pre)
                if am:
                    field_re = r'(?:private|protected|public)?\s*(?:final\s+)?([A-Z][\w.]*)(?:<[^<>]*>)?%s\s+%s\s*[;=]' % (
                        r'\s*\[\]' if am.group(3) else '', am.group(2))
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


def activity_recv(t, recv):
    """a receiver that is an activity-typed variable (activity.findViewById)"""
    if recv in ('', 'this', 'getWindow') or not recv[0].islower():
        return False
    typ = _var_type(t, recv, len(t))
    return bool(typ) and is_a(resolve(typ, t, pkg_of(t)), 'android.app.Activity')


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
    # a view inflated elsewhere and handed out by layout: (T) inflater.getAndRemoveWarmedUpView(ctx, R.layout.x)
    for m in re.finditer(r'\(\s*([\w.]+)\s*\)\s*[\w.()]*?\.\s*\w*View\(\s*\w+\s*,\s*(?:[\w.]*\.)?R\.layout\.(\w+)\s*\)', t):
        fq = resolve(m.group(1), t, pk)
        if m.group(2) not in root_cast and kind(fq) in ('group', 'scroll'):
            root_cast[m.group(2)] = fq
    for m in re.finditer(r'setContentView\(\s*(?:[\w.]*\.)?R\.layout\.(\w+)', t):
        var_layout[''] = m.group(1)
    for l in lays:
        plain.setdefault(l, dict(root=None, views={}))
        if l in root_cast and plain[l]['root'] is None:
            plain[l]['root'] = root_cast[l]
    for recv, idn, fq in finds_in(t, pk):
        if '' not in var_layout and activity_recv(t, recv) and not re.search(r'\bandroid\.R\.id\.%s\b' % idn, t):
            continue  # found in the content of the activity handed in (below)
        targets = [var_layout[recv]] if recv in var_layout and var_layout[recv] in plain else \
            ([var_layout['']] if recv in ('', 'this', 'getWindow', 'activity') and '' in var_layout and var_layout[''] in plain else lays)
        for l in targets:
            vs = plain[l]['views']
            if idn not in vs or vs[idn] == 'android.view.View':
                vs[idn] = fq
# a class that sets no content view and finds views through an activity handed to it
# (activity.findViewById): they are in the content layouts of the activities that call it
for p, t in src.items():
    if 'R.id.' not in t or re.search(r'setContentView\(\s*(?:[\w.]*\.)?R\.layout\.', t):
        continue
    fs = [(recv, idn, fq) for recv, idn, fq in finds_in(t, pkg_of(t)) if activity_recv(t, recv)
          and not re.search(r'\bandroid\.R\.id\.%s\b' % idn, t)]
    if not fs:
        continue
    name = os.path.basename(p)[:-5]
    contents = []
    for q, u in src.items():
        if q != p and re.search(r'\b%s\b' % name, u):
            contents += re.findall(r'setContentView\(\s*[^;]*?R\.layout\.(\w+)\s*\)', u)
            contents += re.findall(r'setContentView\(\s*[^;]*?\?\s*(?:[\w.]*\.)?R\.layout\.(\w+)', u)
    for l in dict.fromkeys(contents):
        if l in bound_layouts:
            continue
        vs = plain.setdefault(l, dict(root=None, views={}))['views']
        for recv, idn, fq in fs:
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


# card layouts of a view-holder factory: a file that inflates layouts and hands the views to a holder
# (new NewsRecyclerViewHolder(view, ..)) that checks its itemView with instanceof. Each layout's root is
# the concrete subclass of a checked class whose name words (less News/View) all appear in the layout's
# name after its card_item_ part (nopic -> NewsNoPicView), unless the name rule below gives a checked class
def _card_words(fq):
    n = fq.split('.')[-1]
    return [w.lower() for w in re.findall(r'[A-Z]+(?![a-z])|[A-Z][a-z0-9]*', n) if w not in ('News', 'View')]


card_root = {}
for p, t in src.items():
    checked = set()
    for hm in re.finditer(r'\bnew\s+(\w+)\s*\(\s*\w+\s*,', t):
        hfq = resolve(hm.group(1), t, pkg_of(t))
        ht = src.get(classes[hfq]['file'], '') if hfq in classes else ''
        for cm in re.finditer(r'\bitemView\s+instanceof\s+([\w.]+)', ht):
            checked.add(resolve(cm.group(1), ht, pkg_of(ht)))
    if not checked:
        continue
    cards = [c for c, d in classes.items() if not d['abstract'] and not d['interface']
             and kind(c) == 'group' and any(is_a(c, k) for k in checked)]
    for lay in dict.fromkeys(re.findall(r'R\.layout\.(\w+)', t)):
        tail = re.split(r'card_item_', lay)[-1].replace('feedskit_', '').replace('_', '')
        heads = (tail, tail[4:]) if tail.startswith('news') else (tail,)
        best = None
        for c in sorted(cards):
            ws = _card_words(c)
            # first a class with a word that starts the name (weather_widget_super_font_scale ->
            # WeatherWidgetView), then most words, then the one that ends the name
            score = (any(h.startswith(w) for h in heads for w in ws), len(ws), tail.endswith(''.join(ws)))
            if ws and all(w in tail for w in ws) and (best is None or score > best[0]):
                best = (score, c)
        if best:
            card_root[lay] = (best[1], checked)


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
        if lay in card_root and not (root and any(is_a(root, k) for k in card_root[lay][1])):
            root = card_root[lay][0]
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
def root_layouts_of(fq):
    """the plain layouts whose root is fq"""
    return [k for k, sp in specs.items() if sp[1] is None and sp[3].get(0, {}).get('fq') == fq]


def sibling_ids(fq):
    """ids a view's code finds through its parent: parent = getParent(); parent.findViewById(R.id.x)"""
    out = set()
    for c in chain(fq):
        t = src.get(classes[c]['file'], '') if c in classes else ''
        for pm in re.finditer(r'(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?getParent\(\)\s*;', t):
            out |= set(re.findall(r'\b%s\s*\.\s*findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)' % pm.group(1), t))
    return out


# ids that binding layouts bind (their bindings' id tables)
bound_ids = set(v['id'] for (d, lay), sp in specs.items() if lay in bound_layouts for v in sp[3].values() if v.get('id'))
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
# a helper that finds views in a layout root handed to it (nativeNewsListLayout.findViewById(...), the receiver
# declared as that root's class): the finds are that class's own, nested through the views it found
for p, fs in file_finds.items():
    t = src[p]
    if not re.search(r'\b\w+\s*\.\s*findViewById\(', t):
        continue
    recv_id = dict((m.group(1), m.group(2)) for m in re.finditer(
        r'(?:this\.)?(\w+)\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:\w+\s*\.\s*)?findViewById\(\s*(?:[\w.]*\.)?R\.id\.(\w+)', t))
    for r in sorted(set(r for r, i, f in fs if r not in ('', 'this') and r not in recv_id and r[0].islower())):
        typ = _var_type(t, r, len(t))
        c = resolve(typ, t, pkg_of(t)) if typ else None
        if not c or c not in classes or c == pkg_of(t) + '.' + os.path.basename(p)[:-5] or kind(c) != 'group' \
                or not root_layouts_of(c):
            continue
        for key in root_layouts_of(c):
            views = specs[key][3]
            by_id = dict((v.get('id'), k) for k, v in views.items() if v.get('id'))
            for r2, i, f in fs:
                if r2 != r and r2 not in recv_id:
                    continue
                par = by_id.get(recv_id.get(r2)) if r2 != r else None
                if r2 != r and par is None:
                    continue
                if i not in by_id:
                    by_id[i] = max(views) + 1
                    views[by_id[i]] = dict(fq=concrete(f), id=i)
                if par is not None and par != by_id[i]:
                    views[by_id[i]]['inside'] = par
                    if kind(views[par]['fq']) not in ('group', 'scroll'):
                        views[par]['fq'] = 'android.widget.FrameLayout'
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
                    if i not in have and i in bound_ids and not sibling_ids(concrete(f)) <= have:
                        # a view that finds its siblings through its parent sits only where they are:
                        # one that a binding layout binds comes into the subtree with that layout
                        # (browser_main's root finds shortcut_download_layout's recent_download_panel)
                        continue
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
write_owned(set(keep) | set(written))
with open(os.path.join(WORK, 'layout_problems.txt'), 'w') as fh:
    fh.write('\n'.join(problems) + '\n')
print('layouts', len(written), 'problems', len(problems))
