package app.player.util;

/**
 * A growable list of primitive ints. size counts the used slots, and values may be longer than
 * size.
 */
public final class IntList
{
    public int size;
    public int values[] = new int[4];

    public IntList()
    {
        size = 0;
    }

    public void add(int i)
    {
        // Growth follows size*3/2+10, so the initial 4 slots become 16, then 34.
        if(size == values.length)
        {
            // Grow the backing array by half plus ten slots
            int ai[] = new int[size * 3 / 2 + 10];
            System.arraycopy(values, 0, ai, 0, size);
            values = ai;
        }
        int ai1[] = values;
        // The value is written at the old size before the count moves on.
        int j = size;
        size = j + 1;
        ai1[j] = i;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        boolean flag = obj instanceof IntList;
        boolean flag1 = false;
        if(flag)
        {
            IntList other = (IntList)obj;
            flag1 = false;
            // Only the first size slots are compared, so lists with different spare capacity but
            // the same contents are equal.
            if(size == other.size)
            {
                int i = 0;
                do
                {
                    if(i >= size)
                        break;
                    if(values[i] != other.values[i])
                        return false;
                    i++;
                } while(true);
                return true;
            }
        }
        return flag1;
    }

    @Override
    public int hashCode()
    {
        int i = 1;
        for(int j = 0; j < size; j++)
        {
            int k = values[j];
            i = i * 31 + (k ^ k >>> 32);
        }

        return i;
    }

    @Override
    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer(5 * size + 10);
        stringbuffer.append("IntList{");
        for(int i = 0; i < size; i++)
        {
            // Produces text such as "IntList{1, 2, 3}", or "IntList{}" when empty.
            if(i != 0)
                stringbuffer.append(", ");
            stringbuffer.append(values[i]);
        }

        stringbuffer.append("}");
        return stringbuffer.toString();
    }
}
