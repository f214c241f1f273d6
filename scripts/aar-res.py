#!/usr/bin/env python3
"""Build step: rewrites the AARs' values XML (made for aapt2) into what Debian's aapt v1 accepts.

aapt v1 reads API 29's framework and wants each attribute's format defined once: the AARs repeat
formats inside styleables and across libraries, spell ids as <id>, name ids before they are declared, and name attributes and folders newer than 29.
`aar-res.py fix RES...` rewrites the res folders, in the order given to aapt; `aar-res.py r R.txt OUT AAR...` then
writes each AAR's R class, with its own names and the values that aapt gave the app.
"""
import glob
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

# Newer framework attributes become app attributes of the same name, so that styleable indexes stay.
NEWER = {'android:lStar': 'float', 'android:ttcIndex': 'integer', 'android:fontVariationSettings': 'string'}
defined = set()


def clean_attr(attr, parent, in_styleable):
    name = attr.get('name')
    if name in NEWER:
        attr.set('format', NEWER[name])
        name = name[len('android:'):]
        attr.set('name', name)
    if name.startswith('android:'):
        attr.attrib.pop('format', None)
        return
    has_format = attr.get('format') is not None or len(attr)
    if has_format and name in defined:
        if in_styleable:
            for key in list(attr.attrib):
                if key != 'name':
                    del attr.attrib[key]
            for child in list(attr):
                attr.remove(child)
        else:
            parent.remove(attr)
    elif has_format:
        defined.add(name)


def clean(path):
    tree = ET.parse(path)
    root = tree.getroot()
    for node in list(root):
        if node.tag == 'id':
            node.tag = 'item'
            node.set('type', 'id')
        elif node.tag == 'dimen' and (node.text or '').endswith('%'):
            node.tag = 'item'
            node.set('type', 'dimen')
            node.set('format', 'fraction')
        elif node.tag == 'attr':
            clean_attr(node, root, False)
        elif node.tag == 'declare-styleable':
            seen = set()
            for attr in list(node):
                if attr.tag != 'attr':
                    continue
                if attr.get('name') in seen:
                    node.remove(attr)
                    continue
                seen.add(attr.get('name'))
                clean_attr(attr, node, True)
        elif node.tag == 'style':
            for item in list(node):
                if item.get('name') in NEWER:
                    node.remove(item)
    tree.write(path, encoding='utf-8', xml_declaration=True)


def fix(folders):
    for res in folders:
        for folder in glob.glob(res + '/*-v[3-9][0-9]'):
            shutil.rmtree(folder)
        for path in sorted(glob.glob(res + '/values*/*.xml')):
            clean(path)
        # aapt v1 wants each id that a file names as @id/x declared before use.
        ids = set()
        for path in glob.glob(res + '/*/*.xml'):
            ids.update(re.findall(r'"@id/(\w+)"', open(path, encoding='utf-8').read()))
        if ids:
            with open(res + '/values/aapt-ids.xml', 'w', encoding='utf-8') as out:
                out.write('<resources>' + ''.join('<item type="id" name="%s"/>' % i for i in sorted(ids)) + '</resources>')


def write_r(symbols, out, aars):
    values = {}
    for line in open(symbols):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        values[(rtype, name)] = (kind, value)
    for aar in aars:
        manifest = open(aar + '/AndroidManifest.xml', encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        if package.startswith('tv.solrozo') or not os.path.exists(aar + '/R.txt'):
            continue
        classes = {}
        for line in open(aar + '/R.txt'):
            kind, rtype, name = line.split(' ', 3)[:3]
            kind, value = values.get((rtype, name)) or values.get((rtype, name.replace('_android_', '_'))) or (kind, '{}' if kind == 'int[]' else '0')
            classes.setdefault(rtype, []).append('public static %s %s = %s;' % (kind, name, value))
        folder = os.path.join(out, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(folder + '/R.java', 'w', encoding='utf-8') as java:
            java.write('package %s;\npublic final class R {\n' % package)
            for rtype, fields in classes.items():
                java.write('public static final class %s {\n%s\n}\n' % (rtype, '\n'.join(fields)))
            java.write('}\n')


if sys.argv[1] == 'fix':
    fix(sys.argv[2:])
else:
    write_r(sys.argv[2], sys.argv[3], sys.argv[4:])
