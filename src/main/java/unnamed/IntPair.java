package unnamed;

public class IntPair {

	int x;
	int y;
	
	IntPair(int a, int b){
		x=a;
		y=b;
	}
}
