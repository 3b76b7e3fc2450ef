/*
 * Keeps ColorSpec entries in an open-addressed table keyed by string, with linear probing that
 * wraps to slot 0. initialize must run first, since at capacity 0 the probe start's modulo throws
 * ArithmeticException. addEntry and getOrCreate return any entry whose key matches, otherwise fill
 * the first free slot, doubling capacity once size exceeds half of it.
 */
package com.lanrobex.sdk.view.excel.loader2;

public class ObjectHashTable {
	
		protected ColorSpec entries[] = null;
		protected int capacity = 0;
	    protected int size = 0;
	    
	    protected long mix (long a, long b, long c) {
			long d = b;// original value of b, needed after b is overwritten
			a=a-b-c;
			a = a ^ ( c>>13);
			b=c-a-b;
			b = b^ (d>>13);
			c=d-b-a;
			c = c^ (a<<16);
			a=a-c-b;
			a = a^ (b>>3);
			b=b-a-c;
			b = b^ (c>>15);
			if(b<0)
				b=-b;
			
			return b;
		}
	    
		public long hash(String s) {
			
			long c=s.length();
			long b;
			if (0 >= c) {
				b = mix(c ^ 0L, 0L, 0L);
			} else {
				long a=0;
				b=0;
				int i=0;
				// Only the first four characters count: each is OR-ed in and shifted 8 bits, e.g.
				// "ab" gives 0x616200.
				for(int j=0; j<4  && i<c; j++,i++){
					a=(a+s.charAt(i));
					b=(b | s.charAt(i))<<8;
				}
				c=c^b;
			}

		return b;
		
       }
		
	    public  ColorSpec getEntry(int i) {
			return entries[i];
		}
		
	    public ColorSpec addEntry(final ColorSpec entree) {
			// Growing past half full keeps a free slot, so probing ends; at capacity 200 the 102nd
			// insertion doubles it to 400.
			if(size>(capacity/2))
				rehash(capacity * 2);
			
		    int h=(int) (hash(entree.key)%capacity);

			while (  null != entries[h]) {
				if (entree.matches(entries[h].key)){
					return entries[h];
				}
				h++;
				if(h>=capacity)h=0;
			}

			entries[h] = entree;

			size++;
			return entree;
		}

		protected void clearEntries() {
			for(int i=0;i<capacity;i++)
			{
				entries[i] = null;
			}
			size = 0;
		}
		
		public int indexOf(String key){
			int h=(int) (hash(key)%capacity);
			while (null != entries[h]) {
				if (entries[h].matches(key))
					break;

				h++;
				if(h>=capacity)h=0;
			}
			
			if( null == entries[h] )
				return -1;

			return h;
		}
		
		public void release(){
			if(entries!=null){
				clearEntries();
				entries=null;
				capacity=0;
			}
		}
		
		protected void rehash(int new_size) {
			ColorSpec[] new_entries = entries;
			entries = new ColorSpec[new_size];
			int old_capacity = capacity;
			this.capacity = new_size;
			
			
			for(int i=0;i<capacity;i++)
			{
				entries[i] = null;
			}
			size = 0;
			
			// addEntry rebuilds size here without rehashing again, as the old entries fill under
			// half the new table.
			for (int i = 0; i < old_capacity; i++)
				if (null != new_entries[i])
					addEntry(new_entries[i]);

		}

		public ColorSpec getOrCreate(String s) {
			
			if(size>(capacity/2))
				rehash(capacity * 2);
			
			int h=(int) (hash(s)%capacity);

			while (  null != entries[h]) {
				if (entries[h].matches(s)){
					return entries[h];
				}
				h++;
				if(h>=capacity)h=0;
			}

			entries[h] = new ColorSpec(s);

			size++;
			return entries[h];
		}
		
		public void initialize(){
			capacity = 200;
			entries = new ColorSpec[capacity];
			clearEntries();	
		}
	}
