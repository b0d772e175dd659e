#!/usr/bin/env python3
# git merge driver: 3-way set merge of a sorted line list (build/out-of-build.txt)
import sys
o, a, b = (open(p).read().split('\n') for p in sys.argv[1:4])
o, a, b = ({l for l in x if l.strip()} for x in (o, a, b))
res = (a & b) | (a - o) | (b - o)
res -= (o - a) | (o - b)
open(sys.argv[2], 'w').write(''.join(l + '\n' for l in sorted(res)))
